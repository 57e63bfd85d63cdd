/*
 * Builds CoinInfoRepositoryBenchmarkImpl for Toothpick from a Moshi instance and an Android
 * Context, both taken from the scope it is given. All annotation flags return false, so no scope
 * or singleton handling is declared.
 */
package com.jalveno.app.sdk.feature.explore.coininfo.data;

import android.content.Context;

import com.squareup.moshi.Moshi;

import toothpick.Factory;
import toothpick.Scope;

public final class CoinInfoRepositoryBenchmarkImpl__Factory implements Factory {
    @Override
    public CoinInfoRepositoryBenchmarkImpl createInstance(Scope scope) {
        // The target scope is resolved once and reused, so both lookups run against the same
        // scope.
        Scope scope2 = getTargetScope(scope);
        // Needs both Moshi and an Android Context bound in this scope or a parent. A missing
        // binding fails the lookup.
        return new CoinInfoRepositoryBenchmarkImpl(scope2.getInstance(Moshi.class), scope2.getInstance(Context.class));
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
