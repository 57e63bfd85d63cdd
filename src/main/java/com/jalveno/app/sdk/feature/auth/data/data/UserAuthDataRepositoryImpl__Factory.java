/*
 * Builds a UserAuthDataRepositoryImpl from a UserAuthStorage and an EnvCoroutineScope, both looked
 * up in the scope passed to createInstance. No singleton or scope caching is requested.
 */
package com.jalveno.app.sdk.feature.auth.data.data;

import toothpick.Factory;
import toothpick.Scope;

public final class UserAuthDataRepositoryImpl__Factory implements Factory<UserAuthDataRepositoryImpl> {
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
  public UserAuthDataRepositoryImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The lookup asks for the UserAuthStorage type, so which class arrives depends on the scope's
    // binding for that type.
    com.jalveno.app.sdk.feature.auth.data.data.UserAuthStorage uUserAuthStorage = targetScope.getInstance(com.jalveno.app.sdk.feature.auth.data.data.UserAuthStorage.class);
    com.jalveno.app.sdk.api.envscope.EnvCoroutineScope uEnvCoroutineScope = targetScope.getInstance(com.jalveno.app.sdk.api.envscope.EnvCoroutineScope.class);
    UserAuthDataRepositoryImpl userAuthDataRepositoryImpl = new UserAuthDataRepositoryImpl(uUserAuthStorage, uEnvCoroutineScope);
    return userAuthDataRepositoryImpl;
  }
}
