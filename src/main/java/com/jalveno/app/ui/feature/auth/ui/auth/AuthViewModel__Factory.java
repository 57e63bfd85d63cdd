/*
 * Supplies AuthViewModel to Toothpick by resolving its twelve constructor dependencies from one
 * scope. These are FlowRouter, AuthLoginFeature, AuthSignUpFeature, UiPasswordResetFeature,
 * LogInUiEventsProvider, SignUpUiEventsProvider, ResourceReader, AppEventsFeature,
 * AuthScreenParams, UiCustomTabsFeature, UiCode2FaFeature and UiCheckInboxFeature. Every
 * annotation flag is false, so Toothpick is not told to scope the view model or keep it as a
 * singleton.
 */
package com.jalveno.app.ui.feature.auth.ui.auth;

import toothpick.Factory;
import toothpick.Scope;

public final class AuthViewModel__Factory implements Factory<AuthViewModel> {
  
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
  
  @Override
  public AuthViewModel createInstance(Scope scope) {
    // getTargetScope returns the scope it receives, so every dependency must be resolvable from
    // the caller's scope.
    Scope targetScope = getTargetScope(scope);
    // Arguments are resolved left to right in constructor order; adding, removing or reordering a
    // constructor parameter needs the same change to these calls.
    return new AuthViewModel(targetScope.getInstance(com.valsarex.system.navigation.FlowRouter.class), targetScope.getInstance(com.jalveno.app.sdk.api.auth.login.AuthLoginFeature.class), targetScope.getInstance(com.jalveno.app.sdk.api.auth.signup.AuthSignUpFeature.class), targetScope.getInstance(com.jalveno.app.ui.api.auth.passwordreset.UiPasswordResetFeature.class), targetScope.getInstance(com.jalveno.app.ui.feature.auth.ui.login.LogInUiEventsProvider.class), targetScope.getInstance(com.jalveno.app.ui.feature.auth.ui.signup.SignUpUiEventsProvider.class), targetScope.getInstance(com.jalveno.app.base.resources.ResourceReader.class), targetScope.getInstance(com.jalveno.app.sdk.api.appevents.AppEventsFeature.class), targetScope.getInstance(com.jalveno.app.ui.feature.auth.ui.auth.AuthScreenParams.class), targetScope.getInstance(com.jalveno.app.ui.api.customtabs.UiCustomTabsFeature.class), targetScope.getInstance(com.jalveno.app.ui.api.code2fa.UiCode2FaFeature.class), targetScope.getInstance(com.jalveno.app.ui.api.auth.checkinbox.UiCheckInboxFeature.class));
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
  
}
