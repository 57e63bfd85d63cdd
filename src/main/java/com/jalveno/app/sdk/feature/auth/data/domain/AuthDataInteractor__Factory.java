/*
 * Toothpick factory that builds an AuthDataInteractor from the user and anonymous auth-data
 * repositories and the DeviceIdFeature, all found in the scope it is given.
 */
package com.jalveno.app.sdk.feature.auth.data.domain;

import com.jalveno.app.sdk.api.deviceid.DeviceIdFeature;

import toothpick.Factory;
import toothpick.Scope;

public final class AuthDataInteractor__Factory implements Factory<AuthDataInteractor> {
  @Override
  public AuthDataInteractor createInstance(Scope scope) {
    // getTargetScope returns the scope unchanged, so each dependency is looked up in the caller's
    // scope and then in its parents.
    Scope targetScope = getTargetScope(scope);
    UserAuthDataRepository userAuthDataRepository = targetScope.getInstance(UserAuthDataRepository.class);
    AnonymousAuthDataRepository anonymousAuthDataRepository = targetScope.getInstance(AnonymousAuthDataRepository.class);
    DeviceIdFeature deviceIdFeature = targetScope.getInstance(DeviceIdFeature.class);
    return new AuthDataInteractor(userAuthDataRepository, anonymousAuthDataRepository, deviceIdFeature);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All five annotation flags are false, so no scoping comes from this class, and Toothpick
   * creates a new instance per request unless a module binding says otherwise.
   */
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
