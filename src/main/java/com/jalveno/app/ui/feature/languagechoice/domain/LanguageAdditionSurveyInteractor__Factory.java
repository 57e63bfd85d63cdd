/*
 * Builds a LanguageAdditionSurveyInteractor for Toothpick. It resolves two dependencies from the
 * given scope, a LanguageAdditionSurveyRepository and then an AppEventsFeature, and passes them to
 * the constructor in that order. The scope is used unchanged, and since all annotation flags
 * return false, each call yields a new interactor.
 */
package com.jalveno.app.ui.feature.languagechoice.domain;

import com.jalveno.app.sdk.api.appevents.AppEventsFeature;

import toothpick.Factory;
import toothpick.Scope;

public final class LanguageAdditionSurveyInteractor__Factory implements Factory {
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
    public LanguageAdditionSurveyInteractor createInstance(Scope scope) {
        Scope parentScope = getTargetScope(scope);
        // The lookup uses the LanguageAdditionSurveyRepository type, not an implementing class, so
        // the scope's bindings decide which implementation arrives here.
        LanguageAdditionSurveyRepository languageAdditionSurveyRepository = parentScope.getInstance(LanguageAdditionSurveyRepository.class);
        AppEventsFeature appEventsFeature = parentScope.getInstance(AppEventsFeature.class);
        LanguageAdditionSurveyInteractor languageAdditionSurveyInteractor = new LanguageAdditionSurveyInteractor(languageAdditionSurveyRepository, appEventsFeature);
        return languageAdditionSurveyInteractor;
    }
    
}
