/*
 * Toothpick factory that builds a StartJourneyViewModel by constructor injection. createInstance
 * resolves seven dependencies from the given scope: router, app events, auth data, onboarding,
 * auth-flow UI, and the pro and newbies onboarding UI features. It passes them to the constructor
 * in that order. Nothing is cached between calls, so each request repeats the lookups and yields a
 * new view model.
 */
package com.jalveno.app.ui.feature.onboarding.startjourney.ui;

import com.jalveno.app.sdk.api.appevents.AppEventsFeature;
import com.jalveno.app.sdk.api.auth.data.AuthDataFeature;
import com.jalveno.app.sdk.api.onboarding.OnboardingFeature;
import com.jalveno.app.ui.api.auth.flow.UiAuthFlowFeature;
import com.jalveno.app.ui.api.onboarding.UiOnboardingNewbiesFeature;
import com.jalveno.app.ui.api.onboarding.UiOnboardingProFeature;
import com.valsarex.system.navigation.FlowRouter;

import toothpick.Factory;
import toothpick.Scope;

public final class StartJourneyViewModel__Factory implements Factory {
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
  public StartJourneyViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // All lookups use targetScope, which is the incoming scope unchanged. If any one of the seven
    // types cannot be provided, getInstance throws and no view model is created.
    FlowRouter _router = (FlowRouter) targetScope.getInstance(FlowRouter.class);
    AppEventsFeature _appEvents = (AppEventsFeature) targetScope.getInstance(AppEventsFeature.class);
    AuthDataFeature _authData = (AuthDataFeature) targetScope.getInstance(AuthDataFeature.class);
    OnboardingFeature _onboardingFeature = (OnboardingFeature) targetScope.getInstance(OnboardingFeature.class);
    UiAuthFlowFeature _uiAuthFlowFeature = (UiAuthFlowFeature) targetScope.getInstance(UiAuthFlowFeature.class);
    // The view model receives both the pro and the newbies onboarding UI features, so the scope
    // must bind both.
    UiOnboardingProFeature _uiOnboardingProFeature = (UiOnboardingProFeature) targetScope.getInstance(UiOnboardingProFeature.class);
    UiOnboardingNewbiesFeature _uiOnboardingNewbiesFeature = (UiOnboardingNewbiesFeature) targetScope.getInstance(UiOnboardingNewbiesFeature.class);
    // Argument order must match the StartJourneyViewModel constructor, which takes auth data
    // before the onboarding feature.
    return new StartJourneyViewModel(_router, _appEvents, _authData, _onboardingFeature, _uiAuthFlowFeature, _uiOnboardingProFeature, _uiOnboardingNewbiesFeature);
  }
}
