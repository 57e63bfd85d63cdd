/*
 * Builds a ContentEventBus for a Toothpick scope, taking only the environment coroutine scope from
 * that scope. Every annotation query returns false.
 */
package com.jalveno.app.sdk.feature.explore.main.domain;

import toothpick.Factory;
import toothpick.Scope;

public final class ContentEventBus__Factory implements Factory<com.jalveno.app.sdk.feature.explore.main.domain.ContentEventBus> {
  @Override
  public ContentEventBus createInstance(Scope scope) {
    // getTargetScope returns its argument, so the lookup uses the caller's scope.
    scope = getTargetScope(scope);
    com.jalveno.app.sdk.api.envscope.EnvCoroutineScope coroutineScope = scope.getInstance(com.jalveno.app.sdk.api.envscope.EnvCoroutineScope.class);
    // The bus gets its coroutine scope from the binding rather than creating its own.
    return new ContentEventBus(coroutineScope);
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
  public boolean hasProvidesReleasableAnnotation() {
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

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
}
