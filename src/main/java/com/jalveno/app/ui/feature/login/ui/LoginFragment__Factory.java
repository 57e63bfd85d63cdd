/*
 * Creates a LoginFragment for Toothpick in two steps: first the no-argument constructor, then
 * LoginFragment__MemberInjector fills its injected fields from the given scope. The injector is
 * created once per factory and reused, and each call returns a new fragment.
 */
package com.jalveno.app.ui.feature.login.ui;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class LoginFragment__Factory implements Factory {
    private MemberInjector memberInjector = new LoginFragment__MemberInjector();
    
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
    public LoginFragment createInstance(Scope scope) {
        Scope parentScope = getTargetScope(scope);
        LoginFragment loginFragment = new LoginFragment();
        // Fields are injected after the constructor runs, so code in the constructor cannot yet
        // use the scope field.
        memberInjector.inject(loginFragment, parentScope);
        return loginFragment;
    }
    
}
