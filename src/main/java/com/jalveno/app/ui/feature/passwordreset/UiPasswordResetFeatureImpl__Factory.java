/*
 * Supplies Toothpick with UiPasswordResetFeatureImpl objects: createInstance takes nothing from
 * the scope and makes a new instance with the no-argument constructor on every call.
 */
package com.jalveno.app.ui.feature.passwordreset;

import toothpick.Factory;
import toothpick.Scope;

public final class UiPasswordResetFeatureImpl__Factory implements Factory<UiPasswordResetFeatureImpl> {
    @Override
    public Scope getTargetScope(Scope scope){
        return scope;
    }
    /**
     * Because each of these five flags returns false, the factory declares no scope, singleton,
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
    public UiPasswordResetFeatureImpl createInstance(Scope scope) {
        UiPasswordResetFeatureImpl uiPasswordResetFeatureImpl = new UiPasswordResetFeatureImpl();
        return uiPasswordResetFeatureImpl;
    }
}
