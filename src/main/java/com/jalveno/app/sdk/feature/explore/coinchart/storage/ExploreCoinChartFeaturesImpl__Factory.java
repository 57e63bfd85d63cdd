/*
 * Builds ExploreCoinChartFeaturesImpl for Toothpick around one ExploreCoinChartFeaturesStorage
 * taken from the passed scope. Each annotation check returns false.
 */
package com.jalveno.app.sdk.feature.explore.coinchart.storage;

import toothpick.Factory;
import toothpick.Scope;

public final class ExploreCoinChartFeaturesImpl__Factory implements Factory {
    @Override
    public ExploreCoinChartFeaturesImpl createInstance(Scope scope) {
        // getTargetScope hands back the incoming scope unchanged, so the storage is looked up
        // there and then in its parents.
        return new ExploreCoinChartFeaturesImpl(getTargetScope(scope).getInstance(ExploreCoinChartFeaturesStorage.class));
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
