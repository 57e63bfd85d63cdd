/*
 * Lets Toothpick build UiHistoryFlowFeatureImpl, whose constructor takes no arguments. All flags
 * are false, so a new object is made each time one is injected.
 */
package com.jalveno.app.features.history.ui;

import toothpick.Factory;
import toothpick.Scope;

public final class UiHistoryFlowFeatureImpl__Factory implements Factory<UiHistoryFlowFeatureImpl> {
    @Override
    public UiHistoryFlowFeatureImpl createInstance(Scope scope) {
        // The scope is never consulted. If the constructor gains parameters, lookups must be added
        // here in the same order.
        return new UiHistoryFlowFeatureImpl();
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
