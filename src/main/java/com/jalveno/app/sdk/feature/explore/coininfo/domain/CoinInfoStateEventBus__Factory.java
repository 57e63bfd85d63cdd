/*
 * Wires a CoinInfoStateEventBus for Toothpick by resolving an EnvCoroutineScope and an
 * InitialStateInteractor from the requesting scope and passing them in constructor order. All five
 * annotation flags are false, so the container does not tie the bus to a scope or keep it as a
 * singleton. Each request therefore builds a new bus.
 */
package com.jalveno.app.sdk.feature.explore.coininfo.domain;

import toothpick.Factory;
import toothpick.Scope;

public final class CoinInfoStateEventBus__Factory implements Factory {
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
  public CoinInfoStateEventBus createInstance(Scope registry) {
    Scope scope = getTargetScope(registry);
    com.jalveno.app.sdk.api.envscope.EnvCoroutineScope coroutineScope = (scope.getInstance(com.jalveno.app.sdk.api.envscope.EnvCoroutineScope.class));
    // When the scope binds no InitialStateInteractor, Toothpick can fall back to
    // InitialStateInteractor__Factory. That factory needs nothing from the scope.
    com.jalveno.app.sdk.feature.explore.coininfo.domain.InitialStateInteractor initialStateInteractor = (scope.getInstance(com.jalveno.app.sdk.feature.explore.coininfo.domain.InitialStateInteractor.class));
    return new com.jalveno.app.sdk.feature.explore.coininfo.domain.CoinInfoStateEventBus(
      coroutineScope
      , initialStateInteractor
    );
  }
}
