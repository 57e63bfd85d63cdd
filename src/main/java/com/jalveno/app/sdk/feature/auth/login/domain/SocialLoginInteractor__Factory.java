/*
 * Builds a SocialLoginInteractor from a Toothpick scope by fetching GoogleFeature there and
 * passing it to the constructor. The target scope is the given one, and every annotation query
 * returns false.
 */
package com.jalveno.app.sdk.feature.auth.login.domain;

import toothpick.Factory;
import toothpick.Scope;

public final class SocialLoginInteractor__Factory implements Factory<SocialLoginInteractor> {
  @Override
  public SocialLoginInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // GoogleFeature is the only dependency, so this lookup failing is the only way creation can
    // fail here.
    com.jalveno.app.sdk.api.google.GoogleFeature googleFeature = targetScope.getInstance(com.jalveno.app.sdk.api.google.GoogleFeature.class);
    return new SocialLoginInteractor(googleFeature);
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
