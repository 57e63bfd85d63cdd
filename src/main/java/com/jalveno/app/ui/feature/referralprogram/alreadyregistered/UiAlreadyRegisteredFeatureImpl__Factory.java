/*
 * Toothpick factory for UiAlreadyRegisteredFeatureImpl, which it builds with a no-argument
 * constructor and no member injection; getTargetScope returns its argument and every annotation
 * flag returns false.
 */
package com.jalveno.app.ui.feature.referralprogram.alreadyregistered;

import toothpick.Factory;
import toothpick.Scope;

public final class UiAlreadyRegisteredFeatureImpl__Factory implements Factory
{
    
    
    @Override
    public Scope getTargetScope(final Scope scope) {
        return scope;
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
    public boolean hasProvidesReleasableAnnotation() {
        return false;
    }
    
    @Override
    public boolean hasProvidesSingletonAnnotation() {
        return false;
    }
    
    @Override
    public UiAlreadyRegisteredFeatureImpl createInstance(final Scope scope) {
        // The scope is not consulted because the constructor takes no dependencies.
        return new UiAlreadyRegisteredFeatureImpl();
    }
}
