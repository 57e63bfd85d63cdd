/*
 * Builds a CoinsDataStateEventBus for Toothpick by pulling an EnvCoroutineScope and an
 * InitialStateInteractor from the requesting scope and passing them to the constructor in that
 * order.
 */
package com.jalveno.app.sdk.feature.explore.coins.domain;

import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope;

import toothpick.Factory;
import toothpick.Scope;

public final class CoinsDataStateEventBus__Factory implements Factory<CoinsDataStateEventBus> {
  @Override
  public CoinsDataStateEventBus createInstance(Scope scope) {
    Scope scope_local = getTargetScope(scope);
    return new CoinsDataStateEventBus(
        scope_local.getInstance(EnvCoroutineScope.class),
        scope_local.getInstance(InitialStateInteractor.class)
    );
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Returning the given scope unchanged means dependencies are looked up wherever the request
    // came from, so that scope or its parents must bind both types.
    return scope;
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

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
