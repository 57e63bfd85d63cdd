/*
 * Builds a LanguageChoiceViewModel for Toothpick from five dependencies resolved in the given
 * scope: a FlowRouter, an AppEventsFeature, a LanguagesFeature, an ActivityContextHolder and a
 * LanguageAdditionSurveyInteractor. They are fetched in the constructor's parameter order and
 * passed straight through. Every annotation flag returns false, so no instance is cached and each
 * call produces a new view model.
 */
package com.jalveno.app.ui.feature.languagechoice.ui;

import com.jalveno.app.base.presentation.ActivityContextHolder;
import com.jalveno.app.sdk.api.appevents.AppEventsFeature;
import com.jalveno.app.sdk.api.languages.LanguagesFeature;
import com.jalveno.app.ui.feature.languagechoice.domain.LanguageAdditionSurveyInteractor;
import com.valsarex.system.navigation.FlowRouter;

import toothpick.Factory;
import toothpick.Scope;

public final class LanguageChoiceViewModel__Factory implements Factory {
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
    public LanguageChoiceViewModel createInstance(Scope scope) {
        Scope parentScope = getTargetScope(scope);
        FlowRouter flowRouter = parentScope.getInstance(FlowRouter.class);
        AppEventsFeature appEventsFeature = parentScope.getInstance(AppEventsFeature.class);
        LanguagesFeature languagesFeature = parentScope.getInstance(LanguagesFeature.class);
        ActivityContextHolder activityContextHolder = parentScope.getInstance(ActivityContextHolder.class);
        // Unless the scope binds it otherwise, Toothpick builds this through
        // LanguageAdditionSurveyInteractor__Factory, which pulls its own repository and
        // AppEventsFeature from the same scope chain.
        LanguageAdditionSurveyInteractor languageAdditionSurveyInteractor = parentScope.getInstance(LanguageAdditionSurveyInteractor.class);
        // The arguments must match the constructor's order, so changing its parameters means
        // changing this call and the lookups above.
        LanguageChoiceViewModel languageChoiceViewModel = new LanguageChoiceViewModel(flowRouter, appEventsFeature, languagesFeature, activityContextHolder, languageAdditionSurveyInteractor);
        return languageChoiceViewModel;
    }
    
}
