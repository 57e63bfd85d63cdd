/*
 * Creates ExploreCoinsFeatureImpl for Toothpick, passing it a CoinsReduxStore and a FilterEventBus
 * resolved from the scope given to createInstance. Every flag method returns false and
 * getTargetScope returns its input, so this factory caches nothing and resolves from the caller's
 * scope.
 */
package com.jalveno.app.sdk.feature.explore;

import com.jalveno.app.sdk.feature.explore.coins.domain.FilterEventBus;
import com.jalveno.app.sdk.feature.explore.coins.domain.redux.CoinsReduxStore;

import toothpick.Factory;
import toothpick.Scope;

public final class ExploreCoinsFeatureImpl__Factory implements Factory {
  @Override
  public  ExploreCoinsFeatureImpl createInstance(Scope scope) {
    scope = getTargetScope(scope);
    CoinsReduxStore store = scope.getInstance(CoinsReduxStore.class);
    FilterEventBus filterEventBus = scope.getInstance(FilterEventBus.class);
    // The constructor takes the store first and the bus second, and the arguments here must keep
    // that order.
    ExploreCoinsFeatureImpl instance = new ExploreCoinsFeatureImpl(store, filterEventBus);
    return instance;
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
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public  Scope getTargetScope(Scope scope) {
    return scope;
  }
}
