/*
 * Assembles a CoinInfoReduxStore for Toothpick from three dependencies resolved out of the
 * requesting scope: a CoinInfoStateEventBus, a DataLoadInteractor and an EnvCoroutineScope. None
 * of the store, bus or interactor factories in this package sets a scope or singleton flag. As a
 * result, a store built in a scope with no explicit bindings for the bus and interactor gets its
 * own fresh instances of each.
 */
package com.jalveno.app.sdk.feature.explore.coininfo.domain.redux;

import toothpick.Factory;
import toothpick.Scope;

public final class CoinInfoReduxStore__Factory implements Factory {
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
  public CoinInfoReduxStore createInstance(Scope registry) {
    Scope scope = getTargetScope(registry);
    com.jalveno.app.sdk.feature.explore.coininfo.domain.CoinInfoStateEventBus stateEventBus = (scope.getInstance(com.jalveno.app.sdk.feature.explore.coininfo.domain.CoinInfoStateEventBus.class));
    com.jalveno.app.sdk.feature.explore.coininfo.domain.DataLoadInteractor dataLoadInteractor = (scope.getInstance(com.jalveno.app.sdk.feature.explore.coininfo.domain.DataLoadInteractor.class));
    // The EnvCoroutineScope is resolved from the same scope as the bus, so the bus and the store
    // see whatever EnvCoroutineScope that scope provides.
    com.jalveno.app.sdk.api.envscope.EnvCoroutineScope envCoroutineScope = (scope.getInstance(com.jalveno.app.sdk.api.envscope.EnvCoroutineScope.class));
    return new com.jalveno.app.sdk.feature.explore.coininfo.domain.redux.CoinInfoReduxStore(
      stateEventBus
      , dataLoadInteractor
      , envCoroutineScope
    );
  }
}
