/*
 * Builds NewbieViewModel for Toothpick by resolving its eight constructor arguments from the
 * incoming scope: a log tag string, a flow router and six feature interfaces for app events,
 * onboarding, device ID, auth flow, auth data and config. All annotation flags are false, so
 * nothing is cached and each call creates a fresh view model.
 */
package com.jalveno.app.ui.feature.onboarding.newbies.ui;

import com.jalveno.app.sdk.api.appevents.AppEventsFeature;
import com.jalveno.app.sdk.api.auth.data.AuthDataFeature;
import com.jalveno.app.sdk.api.config.ConfigFeature;
import com.jalveno.app.sdk.api.deviceid.DeviceIdFeature;
import com.jalveno.app.sdk.api.onboarding.OnboardingFeature;
import com.jalveno.app.ui.api.auth.flow.UiAuthFlowFeature;
import com.valsarex.system.navigation.FlowRouter;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class NewbieViewModel__Factory implements Factory {
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public NewbieViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The String is requested under a named qualifier, so only a String bound under that exact
    // name satisfies it; the remaining seven arguments are looked up by class alone and passed in
    // the constructor's parameter order.
    NewbieViewModel instance = new NewbieViewModel(
            (String) targetScope.getInstance(String.class, "com.jalveno.app.ui.feature.onboarding.newbies.di.LogTagName"),
            (FlowRouter) targetScope.getInstance(FlowRouter.class),
            (AppEventsFeature) targetScope.getInstance(AppEventsFeature.class),
            (OnboardingFeature) targetScope.getInstance(OnboardingFeature.class),
            (DeviceIdFeature) targetScope.getInstance(DeviceIdFeature.class),
            (UiAuthFlowFeature) targetScope.getInstance(UiAuthFlowFeature.class),
            (AuthDataFeature) targetScope.getInstance(AuthDataFeature.class),
            (ConfigFeature) targetScope.getInstance(ConfigFeature.class)
    );
    return instance;
  }
}
