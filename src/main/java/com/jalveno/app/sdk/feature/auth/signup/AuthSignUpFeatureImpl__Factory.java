/*
 * Builds AuthSignUpFeatureImpl for Toothpick by taking a SignUpReduxStore and an AppEventsFeature
 * from the requesting scope and passing them to the constructor. All annotation flags report
 * false, so Toothpick keeps no cached instance and each request yields a new object.
 */
package com.jalveno.app.sdk.feature.auth.signup;

import com.jalveno.app.sdk.api.appevents.AppEventsFeature;
import com.jalveno.app.sdk.feature.auth.signup.domain.redux.SignUpReduxStore;

import toothpick.Factory;
import toothpick.Scope;

public final class AuthSignUpFeatureImpl__Factory implements Factory<AuthSignUpFeatureImpl> {
  @Override
  public Scope getTargetScope(Scope scope) {
    // Resolving from the caller's own scope means both dependencies must be bound there or in a
    // parent.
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
  public AuthSignUpFeatureImpl createInstance(Scope scope) {
    final Scope targetScope = getTargetScope(scope);
    SignUpReduxStore signUpReduxStore = targetScope.getInstance(SignUpReduxStore.class);
    AppEventsFeature appEventsFeature = targetScope.getInstance(AppEventsFeature.class);
    return new AuthSignUpFeatureImpl(signUpReduxStore, appEventsFeature);
  }
}
