/*
 * Creates DeeplinkRepositoryImpl objects for Toothpick. It resolves one DeeplinkEventBus from the
 * caller's scope and passes it to the constructor.
 */
package com.jalveno.app.sdk.feature.deeplink.data;

import toothpick.Scope;

public final class DeeplinkRepositoryImpl__Factory implements toothpick.Factory<com.jalveno.app.sdk.feature.deeplink.data.DeeplinkRepositoryImpl> {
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
    // Together with the other false flags, this marks the repository as unscoped; createInstance
    // itself always constructs a new one.
    return false;
  }

  @Override
  public com.jalveno.app.sdk.feature.deeplink.data.DeeplinkRepositoryImpl createInstance(
      final Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The bus comes from the scope rather than a direct new call. Whether it is shared with
    // DeeplinkFeatureImpl therefore depends on how the scope binds that type.
    com.jalveno.app.sdk.feature.deeplink.domain.DeeplinkEventBus deeplinkEventBus = targetScope.getInstance(com.jalveno.app.sdk.feature.deeplink.domain.DeeplinkEventBus.class);
    return new com.jalveno.app.sdk.feature.deeplink.data.DeeplinkRepositoryImpl(deeplinkEventBus);
  }
}
