/*
 * Builds RequestEmailViewModel for Toothpick by fetching its seven constructor dependencies from
 * the given scope and handing them to the constructor in one pass. The ValidationInteractor it
 * requests is the one from the password-reset domain package, not the password-change one.
 * getTargetScope passes the scope through unchanged, and every annotation flag is false.
 */
package com.jalveno.app.ui.feature.passwordreset.ui.requestemail;

import com.jalveno.app.base.resources.ResourceReader;
import com.jalveno.app.sdk.api.appevents.AppEventsFeature;
import com.jalveno.app.sdk.api.auth.passwordreset.PasswordResetFeature;
import com.jalveno.app.ui.api.auth.checkinbox.UiCheckInboxFeature;
import com.jalveno.app.ui.api.code2fa.UiCode2FaFeature;
import com.jalveno.app.ui.feature.passwordreset.domain.ValidationInteractor;
import com.valsarex.system.navigation.FlowRouter;

import toothpick.Factory;
import toothpick.Scope;

public final class RequestEmailViewModel__Factory implements Factory<RequestEmailViewModel> {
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
    public RequestEmailViewModel createInstance(Scope scope) {
        // All lookups go through the returned scope. A dependency with no reachable binding makes
        // its getInstance call fail, and no view model is built.
        Scope scope1 = getTargetScope(scope);
        FlowRouter flowRouter=scope1.getInstance(FlowRouter.class);
        PasswordResetFeature passwordResetFeature=scope1.getInstance(PasswordResetFeature.class);
        UiCheckInboxFeature uiCheckInboxFeature=scope1.getInstance(UiCheckInboxFeature.class);
        ValidationInteractor validationInteractor=scope1.getInstance(ValidationInteractor.class);
        AppEventsFeature appEventsFeature=scope1.getInstance(AppEventsFeature.class);
        ResourceReader resourceReader=scope1.getInstance(ResourceReader.class);
        UiCode2FaFeature uiCode2FaFeature=scope1.getInstance(UiCode2FaFeature.class);
        // Arguments follow the constructor's order: router, reset feature, inbox screen feature,
        // validator, app events, resource reader, 2FA feature.
        RequestEmailViewModel requestEmailViewModel = new RequestEmailViewModel(flowRouter, passwordResetFeature, uiCheckInboxFeature, validationInteractor, appEventsFeature, resourceReader, uiCode2FaFeature);
        return requestEmailViewModel;
    }
}
