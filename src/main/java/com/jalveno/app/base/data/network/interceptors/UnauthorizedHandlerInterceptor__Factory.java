/*
 * Creates an UnauthorizedHandlerInterceptor wrapping the SessionFeature from the requesting scope.
 * No singleton or scope marking is declared, so the factory keeps no instance.
 */
package com.jalveno.app.base.data.network.interceptors;

import toothpick.Factory;
import toothpick.Scope;

public final class UnauthorizedHandlerInterceptor__Factory implements Factory {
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
  public UnauthorizedHandlerInterceptor createInstance(Scope scope) {
    Scope parentScope = getTargetScope(scope);
    // This is an eager lookup: if neither the caller's scope nor its parents bind SessionFeature,
    // Toothpick throws here and the interceptor is not created.
    com.jalveno.app.sdk.api.session.SessionFeature sessionFeature = parentScope.getInstance(com.jalveno.app.sdk.api.session.SessionFeature.class);
    return new UnauthorizedHandlerInterceptor(sessionFeature);
  }
}
