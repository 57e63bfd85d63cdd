/*
 * Builds a LoginViewModel for Toothpick by resolving a FlowRouter from the given scope and passing
 * it to the constructor. All annotation flags return false, so every call creates a new view model
 * and none is cached.
 */
package com.jalveno.app.ui.feature.login.ui;

import com.valsarex.system.navigation.FlowRouter;

import toothpick.Factory;
import toothpick.Scope;

public final class LoginViewModel__Factory implements Factory {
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
    public LoginViewModel createInstance(Scope scope) {
        Scope parentScope = getTargetScope(scope);
        // The FlowRouter is the view model's only dependency and is looked up in this scope or its
        // ancestors.
        FlowRouter flowRouter = parentScope.getInstance(FlowRouter.class);
        LoginViewModel loginViewModel = new LoginViewModel(flowRouter);
        return loginViewModel;
    }
    
}
