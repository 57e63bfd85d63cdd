/*
 * Creates a LanguageChoiceFragment for Toothpick in two steps: first the no-argument constructor,
 * then LanguageChoiceFragment__MemberInjector fills its injected fields from the scope passed in.
 * The injector is made once per factory and reused for every fragment, while each call yields a
 * new fragment.
 */
package com.jalveno.app.ui.feature.languagechoice.ui;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class LanguageChoiceFragment__Factory implements Factory {
    private MemberInjector memberInjector = new LanguageChoiceFragment__MemberInjector();
    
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
    public LanguageChoiceFragment createInstance(Scope scope) {
        Scope parentScope = getTargetScope(scope);
        LanguageChoiceFragment languageChoiceFragment = new LanguageChoiceFragment();
        // Injection runs only after construction, so the fragment's scope field is still unset
        // while its constructor runs.
        memberInjector.inject(languageChoiceFragment, parentScope);
        return languageChoiceFragment;
    }
    
}
