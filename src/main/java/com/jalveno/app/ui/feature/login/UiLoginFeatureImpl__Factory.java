/*
 * Builds a UiLoginFeatureImpl for Toothpick with its no-argument constructor. It needs nothing
 * from the scope, so createInstance never calls getTargetScope. All annotation flags are false, so
 * each call returns a new object.
 */
package com.jalveno.app.ui.feature.login;

import toothpick.Factory;
import toothpick.Scope;

public final class UiLoginFeatureImpl__Factory implements Factory {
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
    
    @Override
    public UiLoginFeatureImpl createInstance(Scope scope) {
        UiLoginFeatureImpl uiLoginFeatureimpl = new UiLoginFeatureImpl();
        return uiLoginFeatureimpl;
    }
    
}
