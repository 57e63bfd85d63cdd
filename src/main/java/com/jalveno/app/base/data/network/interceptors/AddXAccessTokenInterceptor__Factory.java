/*
 * Creates an AddXAccessTokenInterceptor holding the AuthDataFeature from the requesting scope;
 * InjectAuthDataInterceptor__Factory fetches the same feature type.
 */
package com.jalveno.app.base.data.network.interceptors;

import toothpick.Factory;
import toothpick.Scope;

public final class AddXAccessTokenInterceptor__Factory implements Factory {
  @Override
  public Scope getTargetScope(Scope targetScope) {
    return targetScope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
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
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public AddXAccessTokenInterceptor createInstance(Scope scope) {
    Scope parentScope = getTargetScope(scope);
    // The feature is resolved eagerly from the scope returned by getTargetScope, which is the
    // caller's own scope, so a missing binding fails the whole createInstance call.
    com.jalveno.app.sdk.api.auth.data.AuthDataFeature authDataFeature = parentScope.getInstance(com.jalveno.app.sdk.api.auth.data.AuthDataFeature.class);
    return new AddXAccessTokenInterceptor(authDataFeature);
  }
}
