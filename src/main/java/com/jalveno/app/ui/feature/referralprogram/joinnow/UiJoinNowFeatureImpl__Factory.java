/*
 * Builds UiJoinNowFeatureImpl objects for Toothpick. No dependencies are looked up, and every
 * annotation flag is false, so each request gets a new, unscoped instance.
 */
package com.jalveno.app.ui.feature.referralprogram.joinnow;

import toothpick.Factory;
import toothpick.Scope;

public final class UiJoinNowFeatureImpl__Factory implements Factory {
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

    @Override
    public UiJoinNowFeatureImpl createInstance(Scope scope) {
        return new UiJoinNowFeatureImpl();
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }
}
