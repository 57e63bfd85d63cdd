/*
 * Supplies Toothpick with UiIReferAFriendFeatureImpl objects: createInstance ignores its scope
 * argument and constructs a new instance with the no-argument constructor every time.
 */
package com.jalveno.app.ui.feature.referafriend;

import toothpick.Factory;
import toothpick.Scope;

public final class UiIReferAFriendFeatureImpl__Factory implements Factory<UiIReferAFriendFeatureImpl> {
    @Override
    public Scope getTargetScope(Scope scope){
        return scope;
    }
    /**
     * Since all five flags return false, the factory declares no scope, singleton,
     * provides-singleton or releasable marker for UiIReferAFriendFeatureImpl.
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
    public UiIReferAFriendFeatureImpl createInstance(Scope scope) {
        UiIReferAFriendFeatureImpl uiIReferAFriendFeatureImpl = new UiIReferAFriendFeatureImpl();
        return uiIReferAFriendFeatureImpl;
    }
}
