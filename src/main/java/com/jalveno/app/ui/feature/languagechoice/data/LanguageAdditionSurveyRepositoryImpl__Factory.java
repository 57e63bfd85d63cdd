/*
 * Builds a LanguageAdditionSurveyRepositoryImpl for Toothpick. createInstance resolves a Context
 * from the scope it is given and passes it to the constructor. Every annotation flag returns
 * false, so no singleton, scope or releasable binding is declared, and each call makes a new
 * repository.
 */
package com.jalveno.app.ui.feature.languagechoice.data;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class LanguageAdditionSurveyRepositoryImpl__Factory implements Factory {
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
    public LanguageAdditionSurveyRepositoryImpl createInstance(Scope scope) {
        Scope parentScope = getTargetScope(scope);
        // The Context is the repository's only dependency and must be bound in this scope or one
        // of its ancestors.
        Context context = parentScope.getInstance(Context.class);
        LanguageAdditionSurveyRepositoryImpl languageAdditionSurveyRepositoryimpl = new LanguageAdditionSurveyRepositoryImpl(context);
        return languageAdditionSurveyRepositoryimpl;
    }
    
}
