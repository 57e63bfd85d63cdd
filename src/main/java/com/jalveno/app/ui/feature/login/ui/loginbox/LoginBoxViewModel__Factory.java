/*
 * Builds a LoginBoxViewModel for Toothpick. It resolves an AuthLoginFeature and then an
 * AuthDataFeature from the given scope and hands them to the constructor in that order. The scope
 * is used unchanged and every annotation flag is false, so each call makes a fresh view model.
 */
package com.jalveno.app.ui.feature.login.ui.loginbox;

import com.jalveno.app.sdk.api.auth.data.AuthDataFeature;
import com.jalveno.app.sdk.api.auth.login.AuthLoginFeature;

import toothpick.Factory;
import toothpick.Scope;

public final class LoginBoxViewModel__Factory implements Factory {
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
    public LoginBoxViewModel createInstance(Scope scope) {
        Scope parentScope = getTargetScope(scope);
        AuthLoginFeature authLoginFeature = parentScope.getInstance(AuthLoginFeature.class);
        AuthDataFeature authDataFeature = parentScope.getInstance(AuthDataFeature.class);
        // The argument order follows the constructor's parameters, so changing those parameters
        // means changing this call and the two lookups above.
        LoginBoxViewModel loginBoxViewModel = new LoginBoxViewModel(authLoginFeature, authDataFeature);
        return loginBoxViewModel;
    }
    
}
