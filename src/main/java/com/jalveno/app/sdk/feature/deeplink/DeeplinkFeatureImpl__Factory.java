/*
 * Creates DeeplinkFeatureImpl objects for Toothpick. createInstance resolves five dependencies
 * from the target scope: SplashFeature, DeeplinkInteractor, Dispatchers, DeeplinkEventBus and
 * EnvCoroutineScope. It passes them to the constructor in that order. No singleton or scope flag
 * is set, and each call builds a new object.
 */
package com.jalveno.app.sdk.feature.deeplink;

import toothpick.Scope;

public final class DeeplinkFeatureImpl__Factory implements toothpick.Factory<com.jalveno.app.sdk.feature.deeplink.DeeplinkFeatureImpl> {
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
    return false;
  }

  @Override
  public com.jalveno.app.sdk.feature.deeplink.DeeplinkFeatureImpl createInstance(
      final Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.jalveno.app.sdk.api.splash.SplashFeature splashFeature = targetScope.getInstance(com.jalveno.app.sdk.api.splash.SplashFeature.class);
    // Resolving DeeplinkInteractor may in turn run its own factory, which pulls
    // DeeplinkParseInteractor and DeeplinkRepository from the same scope.
    com.jalveno.app.sdk.feature.deeplink.domain.DeeplinkInteractor deeplinkInteractor = targetScope.getInstance(com.jalveno.app.sdk.feature.deeplink.domain.DeeplinkInteractor.class);
    com.jalveno.app.base.domain.dispatchers.Dispatchers dispatchers = targetScope.getInstance(com.jalveno.app.base.domain.dispatchers.Dispatchers.class);
    // The event bus is also requested by the repository's factory. Both receive the same bus only
    // if the scope binds it as a single instance, because the bus's own factory creates a new one
    // on every call.
    com.jalveno.app.sdk.feature.deeplink.domain.DeeplinkEventBus deeplinkEventBus = targetScope.getInstance(com.jalveno.app.sdk.feature.deeplink.domain.DeeplinkEventBus.class);
    com.jalveno.app.sdk.api.envscope.EnvCoroutineScope envCoroutineScope = targetScope.getInstance(com.jalveno.app.sdk.api.envscope.EnvCoroutineScope.class);
    return new com.jalveno.app.sdk.feature.deeplink.DeeplinkFeatureImpl(splashFeature,deeplinkInteractor,dispatchers,deeplinkEventBus,envCoroutineScope);
  }
}
