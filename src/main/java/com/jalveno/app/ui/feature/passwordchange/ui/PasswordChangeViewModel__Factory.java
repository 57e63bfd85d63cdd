/*
 * Builds PasswordChangeViewModel for Toothpick by resolving its six constructor dependencies from
 * the scope it is given and passing them straight to the constructor. getTargetScope returns its
 * argument unchanged, so every lookup runs against the caller's scope. All annotation flags report
 * false, so no scoping or singleton marker is declared for the view model.
 */
package com.jalveno.app.ui.feature.passwordchange.ui;

import com.jalveno.app.base.resources.ResourceReader;
import com.jalveno.app.sdk.api.appevents.AppEventsFeature;
import com.jalveno.app.sdk.api.settings.passwordchange.PasswordChangeFeature;
import com.jalveno.app.ui.api.code2fa.UiCode2FaFeature;
import com.jalveno.app.ui.feature.passwordchange.domain.ValidationInteractor;
import com.valsarex.system.navigation.FlowRouter;

import toothpick.Factory;
import toothpick.Scope;

public final class PasswordChangeViewModel__Factory implements Factory<PasswordChangeViewModel> {
    @Override
    public Scope getTargetScope(Scope scope){
        return scope;
    }
    @Override
    public boolean hasProvidesSingletonAnnotation() {
        return false;
    }
    @Override
    public boolean hasProvidesReleasableAnnotation() {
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
    public boolean hasReleasableAnnotation() {
        return false;
    }
    @Override
    public PasswordChangeViewModel createInstance(Scope scope) {
        // Each getInstance call below must find a binding reachable from this scope, and one
        // failing lookup stops creation before the constructor runs.
        Scope scope1 = getTargetScope(scope);
        FlowRouter flowRouter=scope1.getInstance(FlowRouter.class);
        PasswordChangeFeature passwordChangeFeature=scope1.getInstance(PasswordChangeFeature.class);
        ValidationInteractor validationInteractor=scope1.getInstance(ValidationInteractor.class);
        AppEventsFeature appEventsFeature=scope1.getInstance(AppEventsFeature.class);
        UiCode2FaFeature uiCode2FaFeature=scope1.getInstance(UiCode2FaFeature.class);
        ResourceReader resourceReader=scope1.getInstance(ResourceReader.class);
        // Arguments follow the constructor's parameter order: router, password-change feature,
        // validator, app events, 2FA feature, resource reader.
        PasswordChangeViewModel passwordChangeViewModel = new PasswordChangeViewModel(flowRouter, passwordChangeFeature, validationInteractor, appEventsFeature, uiCode2FaFeature, resourceReader);
        return passwordChangeViewModel;
    }
}
