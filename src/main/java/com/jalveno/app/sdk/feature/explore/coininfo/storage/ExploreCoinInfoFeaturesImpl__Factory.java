/*
 * Builds ExploreCoinInfoFeaturesImpl for Toothpick by resolving an ExploreCoinInfoFeaturesStorage
 * from the caller's scope and passing it as the sole constructor argument. The factory sets no
 * scope, singleton or releasable flag, so the container keeps no copy of the result.
 */
package com.jalveno.app.sdk.feature.explore.coininfo.storage;

import toothpick.Factory;
import toothpick.Scope;

public final class ExploreCoinInfoFeaturesImpl__Factory implements Factory {
  @Override
  public boolean hasScopeAnnotation() {
    return false;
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
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public ExploreCoinInfoFeaturesImpl createInstance(Scope registry) {
    Scope scope = getTargetScope(registry);
    // The storage comes from the scope's bindings. A missing binding or a storage type that cannot
    // be constructed fails here, and no feature object is created.
    com.jalveno.app.sdk.feature.explore.coininfo.storage.ExploreCoinInfoFeaturesStorage exploreCoinInfoFeaturesStorage = (scope.getInstance(com.jalveno.app.sdk.feature.explore.coininfo.storage.ExploreCoinInfoFeaturesStorage.class));
    return new com.jalveno.app.sdk.feature.explore.coininfo.storage.ExploreCoinInfoFeaturesImpl(
      exploreCoinInfoFeaturesStorage
    );
  }
}
