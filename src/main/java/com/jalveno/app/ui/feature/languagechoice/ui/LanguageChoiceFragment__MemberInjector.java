/*
 * Sets the scope field of LanguageChoiceFragment by asking the given scope for a Scope instance.
 * The untyped inject casts and delegates to the typed one.
 */
package com.jalveno.app.ui.feature.languagechoice.ui;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class LanguageChoiceFragment__MemberInjector implements MemberInjector {
    
    @Override
    public void inject(Object target, Scope scope) {
        // A target that is not a LanguageChoiceFragment throws ClassCastException here.
        inject((LanguageChoiceFragment) target, scope);
    }
    
    @SuppressWarnings("ALL")
    public void inject(LanguageChoiceFragment target, Scope scope) {
        target.scope = scope.getInstance(Scope.class);
    }
    
}
