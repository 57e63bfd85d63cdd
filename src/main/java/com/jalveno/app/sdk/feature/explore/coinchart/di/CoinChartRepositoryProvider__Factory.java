/*
 * Builds a CoinChartRepositoryProvider for Toothpick from two values resolved in one scope: a
 * PrimitiveWrapper bound under a name qualifier, and a Scope object. Every annotation flag returns
 * false.
 */
package com.jalveno.app.sdk.feature.explore.coinchart.di;

import com.valsarex.system.toothpick.PrimitiveWrapper;

import toothpick.Factory;
import toothpick.Scope;

public final class CoinChartRepositoryProvider__Factory implements Factory {
    @Override
    public CoinChartRepositoryProvider createInstance(Scope scope) {
        Scope scope2 = getTargetScope(scope);
        // The PrimitiveWrapper lookup matches only a binding registered under this exact qualifier
        // string, so an unnamed PrimitiveWrapper binding does not satisfy it. Java evaluates the
        // arguments left to right, so the wrapper is resolved before the Scope.
        return new CoinChartRepositoryProvider(scope2.getInstance(PrimitiveWrapper.class, "com.jalveno.app.sdk.feature.explore.coinchart.di.IsBenchmarkBuild"), scope2.getInstance(Scope.class));
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override
    public boolean hasProvidesReleasableAnnotation() {
        return false;
    }

    @Override
    public boolean hasProvidesSingletonAnnotation() {
        return false;
    }

    @Override
    public boolean hasReleasableAnnotation() {
        return false;
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasSingletonAnnotation() {
        return false;
    }
}
