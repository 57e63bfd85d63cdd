/*
 * Supplies Toothpick with UiPasswordChangeFeatureImpl objects: createInstance ignores the scope it
 * receives and builds a new one through the no-argument constructor each time it is called.
 */
package com.jalveno.app.ui.feature.passwordchange;

import toothpick.Factory;
import toothpick.Scope;

public final class UiPasswordChangeFeatureImpl__Factory implements Factory<UiPasswordChangeFeatureImpl> {
    @Override
    public Scope getTargetScope(Scope scope){
        return scope;
    }
    /**
     * All five annotation flags return false, so this factory declares no scope, singleton,
     * provides-singleton or releasable marker for the product.
     */
    @Override
    public boolean hasProvidesSingletonAnnotation() {
        return false;
    }
    @Override
    public boolean hasProvidesReleasableAnnotation() {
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
    public boolean hasReleasableAnnotation() {
        return false;
    }
    @Override
    public UiPasswordChangeFeatureImpl createInstance(Scope scope) {
        UiPasswordChangeFeatureImpl uiPasswordChangeFeatureImpl = new UiPasswordChangeFeatureImpl();
        return uiPasswordChangeFeatureImpl;
    }
}
