/*
 * Builds SetPasswordViewModel for Toothpick from five instances looked up in the given scope,
 * which getTargetScope returns unchanged. Besides services, it reads SetPasswordScreenParams, so
 * the scope needs something that can supply those screen parameters before createInstance runs.
 * All annotation flags are false.
 */
package com.jalveno.app.ui.feature.passwordreset.ui.setpassword;

import com.jalveno.app.sdk.api.appevents.AppEventsFeature;
import com.jalveno.app.sdk.api.auth.login.AuthLoginFeature;
import com.jalveno.app.ui.api.code2fa.UiCode2FaFeature;
import com.valsarex.system.navigation.FlowRouter;

import toothpick.Factory;
import toothpick.Scope;

public final class SetPasswordViewModel__Factory implements Factory<SetPasswordViewModel> {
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
    public SetPasswordViewModel createInstance(Scope scope) {
        Scope scope1 = getTargetScope(scope);
        FlowRouter flowRouter=scope1.getInstance(FlowRouter.class);
        AuthLoginFeature authLoginFeature=scope1.getInstance(AuthLoginFeature.class);
        AppEventsFeature appEventsFeature=scope1.getInstance(AppEventsFeature.class);
        UiCode2FaFeature uiCode2FaFeature=scope1.getInstance(UiCode2FaFeature.class);
        // The screen parameters are resolved like any service, so whichever instance the scope
        // yields is the one the view model receives. If the scope has no binding or factory for
        // them, this lookup fails.
        SetPasswordScreenParams setPasswordScreenParams=scope1.getInstance(SetPasswordScreenParams.class);
        // Arguments follow the constructor's order: router, login feature, app events, 2FA
        // feature, screen parameters.
        SetPasswordViewModel setPasswordViewModel = new SetPasswordViewModel(flowRouter, authLoginFeature, appEventsFeature, uiCode2FaFeature, setPasswordScreenParams);
        return setPasswordViewModel;
    }
}
