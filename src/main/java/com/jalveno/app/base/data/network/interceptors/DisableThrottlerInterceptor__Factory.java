/*
 * Creates a DisableThrottlerInterceptor whose only dependency, DebugToolsFeature, is handed over
 * as a deferred reference taken from the requesting scope.
 */
package com.jalveno.app.base.data.network.interceptors;

import toothpick.Factory;
import toothpick.Scope;

public final class DisableThrottlerInterceptor__Factory implements Factory {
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
  public DisableThrottlerInterceptor createInstance(Scope scope) {
    Scope parentScope = getTargetScope(scope);
    // Unlike the other factories, this one calls getLazy, not getInstance, so the constructor
    // takes a Lazy.
    toothpick.Lazy<com.jalveno.app.sdk.api.debugtools.DebugToolsFeature> deferredDebugToolsFeature = parentScope.getLazy(com.jalveno.app.sdk.api.debugtools.DebugToolsFeature.class);
    return new DisableThrottlerInterceptor(deferredDebugToolsFeature);
  }
}
