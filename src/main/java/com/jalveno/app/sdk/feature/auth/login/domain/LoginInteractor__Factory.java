/*
 * Builds a LoginInteractor on request from a Toothpick scope. createInstance resolves the target
 * scope, which is the scope it was given, then fetches AuthDataFeature, SocialLoginInteractor and
 * ServerLoginInteractor there in that order and passes them to the constructor. Each
 * has…Annotation method returns false, so the factory asks Toothpick for no scope binding and no
 * singleton or releasable handling.
 */
package com.jalveno.app.sdk.feature.auth.login.domain;

import toothpick.Factory;
import toothpick.Scope;

public final class LoginInteractor__Factory implements Factory<LoginInteractor> {
  @Override
  public LoginInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.jalveno.app.sdk.api.auth.data.AuthDataFeature authDataFeature = targetScope.getInstance(com.jalveno.app.sdk.api.auth.data.AuthDataFeature.class);
    com.jalveno.app.sdk.feature.auth.login.domain.SocialLoginInteractor socialLoginInteractor = targetScope.getInstance(com.jalveno.app.sdk.feature.auth.login.domain.SocialLoginInteractor.class);
    // Both sub-interactors come from the same scope as the data feature, so every one of the three
    // types must be resolvable there before a LoginInteractor can be made.
    com.jalveno.app.sdk.feature.auth.login.domain.ServerLoginInteractor serverLoginInteractor = targetScope.getInstance(com.jalveno.app.sdk.feature.auth.login.domain.ServerLoginInteractor.class);
    return new LoginInteractor(authDataFeature, socialLoginInteractor, serverLoginInteractor);
  }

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
}
