/*
 * Builds ExploreCoinsRepositoryImpl for Toothpick by resolving four dependencies from the
 * requesting scope and passing them to the constructor in this order: an ExploreCoinsApi, a
 * CriticalErrorHandler, a Dispatchers object and a CryptoCurrenciesFeature. All flags are false,
 * so the container neither pins the repository to a scope nor reuses it across requests.
 */
package com.jalveno.app.sdk.feature.explore.coins.data;

import toothpick.Factory;
import toothpick.Scope;

public final class ExploreCoinsRepositoryImpl__Factory implements Factory {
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
  public ExploreCoinsRepositoryImpl createInstance(Scope registry) {
    Scope scope = getTargetScope(registry);
    // Lookups run top to bottom, so the first missing binding aborts creation and the later
    // dependencies are never resolved.
    com.jalveno.app.sdk.feature.explore.coins.data.network.ExploreCoinsApi exploreCoinsApi = (scope.getInstance(com.jalveno.app.sdk.feature.explore.coins.data.network.ExploreCoinsApi.class));
    com.jalveno.app.base.data.network.wrappers.CriticalErrorHandler criticalErrorHandler = (scope.getInstance(com.jalveno.app.base.data.network.wrappers.CriticalErrorHandler.class));
    com.jalveno.app.base.domain.dispatchers.Dispatchers dispatchers = (scope.getInstance(com.jalveno.app.base.domain.dispatchers.Dispatchers.class));
    com.jalveno.app.sdk.api.currencies.crypto.CryptoCurrenciesFeature cryptoCurrenciesFeature = (scope.getInstance(com.jalveno.app.sdk.api.currencies.crypto.CryptoCurrenciesFeature.class));
    return new com.jalveno.app.sdk.feature.explore.coins.data.ExploreCoinsRepositoryImpl(
      exploreCoinsApi
      , criticalErrorHandler
      , dispatchers
      , cryptoCurrenciesFeature
    );
  }
}
