/*
 * Creates DeeplinkEventBus objects for Toothpick. It resolves an EnvCoroutineScope and the
 * Dispatchers from the caller's scope and passes them to the constructor in that order.
 */
package com.jalveno.app.sdk.feature.deeplink.domain;

import toothpick.Scope;

public final class DeeplinkEventBus__Factory implements toothpick.Factory<com.jalveno.app.sdk.feature.deeplink.domain.DeeplinkEventBus> {
  @Override
  public Scope getTargetScope(final Scope scope) {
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
    // False, so this factory does not ask the injector to keep one bus. Any sharing between the
    // repository and the feature has to come from a binding in the scope.
    return false;
  }

  @Override
  public com.jalveno.app.sdk.feature.deeplink.domain.DeeplinkEventBus createInstance(
      final Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Both lookups run before construction, so a failure in either stops the bus from being built.
    com.jalveno.app.sdk.api.envscope.EnvCoroutineScope envCoroutineScope = targetScope.getInstance(com.jalveno.app.sdk.api.envscope.EnvCoroutineScope.class);
    com.jalveno.app.base.domain.dispatchers.Dispatchers dispatchers = targetScope.getInstance(com.jalveno.app.base.domain.dispatchers.Dispatchers.class);
    return new com.jalveno.app.sdk.feature.deeplink.domain.DeeplinkEventBus(envCoroutineScope,dispatchers);
  }
}
