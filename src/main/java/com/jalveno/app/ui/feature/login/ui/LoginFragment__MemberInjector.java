/*
 * Fills the scope field of LoginFragment with the Scope instance resolved from the given scope.
 * The untyped inject casts its target and delegates to the typed one.
 */
package com.jalveno.app.ui.feature.login.ui;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class LoginFragment__MemberInjector implements MemberInjector {
    
    @Override
    public void inject(Object target, Scope scope) {
        // A target of any other class throws ClassCastException here.
        inject((LoginFragment) target, scope);
    }
    
    @SuppressWarnings("ALL")
    public void inject(LoginFragment target, Scope scope) {
        target.scope = scope.getInstance(Scope.class);
    }
    
}
