/*
 * Toothpick factory that builds a ProViewModel by constructor injection. createInstance resolves
 * five dependencies from the scope it is given: router, app events, onboarding, auth-flow UI and
 * auth data. It passes them to the constructor in that order. Nothing is cached, so every call
 * looks the dependencies up again and returns a new view model.
 */
package com.jalveno.app.ui.feature.onboarding.pro.ui;

import com.jalveno.app.sdk.api.appevents.AppEventsFeature;
import com.jalveno.app.sdk.api.auth.data.AuthDataFeature;
import com.jalveno.app.sdk.api.onboarding.OnboardingFeature;
import com.jalveno.app.ui.api.auth.flow.UiAuthFlowFeature;
import com.valsarex.system.navigation.FlowRouter;

import toothpick.Factory;
import toothpick.Scope;

public final class ProViewModel__Factory implements Factory {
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
  public ProViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Each lookup goes to the same targetScope, which is simply the incoming scope. A type that
    // scope cannot provide makes its getInstance call throw before the view model is built.
    FlowRouter _router = (FlowRouter) targetScope.getInstance(FlowRouter.class);
    AppEventsFeature _appEvents = (AppEventsFeature) targetScope.getInstance(AppEventsFeature.class);
    OnboardingFeature _interactor = (OnboardingFeature) targetScope.getInstance(OnboardingFeature.class);
    UiAuthFlowFeature _uiAuthFlow = (UiAuthFlowFeature) targetScope.getInstance(UiAuthFlowFeature.class);
    AuthDataFeature _authData = (AuthDataFeature) targetScope.getInstance(AuthDataFeature.class);
    // Argument order must match the ProViewModel constructor. The local named _interactor holds
    // the OnboardingFeature.
    return new ProViewModel(_router, _appEvents, _interactor, _uiAuthFlow, _authData);
  }
}
