/*
 * Creates an InjectAuthDataInterceptor from the AuthDataFeature found in the requesting scope, the
 * same type that AddXAccessTokenInterceptor__Factory asks for. All flags are false.
 */
package com.jalveno.app.base.data.network.interceptors;

import toothpick.Factory;
import toothpick.Scope;

public final class InjectAuthDataInterceptor__Factory implements Factory {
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
  public InjectAuthDataInterceptor createInstance(Scope scope) {
    Scope parentScope = getTargetScope(scope);
    // This lookup is a plain getInstance, so whether both interceptors share one AuthDataFeature
    // object depends on how that type is bound.
    com.jalveno.app.sdk.api.auth.data.AuthDataFeature authDataFeature = parentScope.getInstance(com.jalveno.app.sdk.api.auth.data.AuthDataFeature.class);
    return new InjectAuthDataInterceptor(authDataFeature);
  }
}
