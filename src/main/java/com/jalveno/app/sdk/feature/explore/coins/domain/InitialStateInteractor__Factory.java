/*
 * Builds InitialStateInteractor from the CoinsParams found in the requesting scope; that is its
 * only dependency, and CoinsDataStateEventBus, FilterEventBus and CoinsReduxStore all take it in
 * turn.
 */
package com.jalveno.app.sdk.feature.explore.coins.domain;

import com.jalveno.app.sdk.api.explore.coins.factory.CoinsParams;

import toothpick.Factory;
import toothpick.Scope;

public final class InitialStateInteractor__Factory implements Factory<InitialStateInteractor> {
  @Override
  public InitialStateInteractor createInstance(Scope scope) {
    Scope scope_local = getTargetScope(scope);
    // CoinsParams must be bound in the scope or a parent before any of those consumers are
    // requested, since the lookup happens here on each creation.
    return new InitialStateInteractor(
        scope_local.getInstance(CoinsParams.class)
    );
  }

  @Override
  public Scope getTargetScope(Scope scope) {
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
