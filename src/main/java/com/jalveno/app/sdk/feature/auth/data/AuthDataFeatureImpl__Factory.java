/*
 * Builds an AuthDataFeatureImpl around a single AuthDataInteractor taken from the scope passed to
 * createInstance. It asks Toothpick for no singleton or scope caching.
 */
package com.jalveno.app.sdk.feature.auth.data;

import toothpick.Factory;
import toothpick.Scope;

public final class AuthDataFeatureImpl__Factory implements Factory<AuthDataFeatureImpl> {
  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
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
  public AuthDataFeatureImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // getTargetScope returns its argument unchanged, so the interactor comes from the same scope
    // the feature is created in.
    com.jalveno.app.sdk.feature.auth.data.domain.AuthDataInteractor uAuthDataInteractor = targetScope.getInstance(com.jalveno.app.sdk.feature.auth.data.domain.AuthDataInteractor.class);
    AuthDataFeatureImpl authDataFeatureImpl = new AuthDataFeatureImpl(uAuthDataInteractor);
    return authDataFeatureImpl;
  }
}
