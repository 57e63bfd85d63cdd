/*
 * Supplies DiscountsStateEventBus instances to Toothpick by resolving an EnvCoroutineScope and an
 * InitialStateInteractor from the requesting scope, then constructing the bus with them in that
 * order. No annotation flag is set, so nothing here marks the bus as a singleton or releasable.
 */
package com.jalveno.app.sdk.feature.buy.discounts.domain;

import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope;

import toothpick.Factory;
import toothpick.Scope;

public final class DiscountsStateEventBus__Factory implements Factory {
  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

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
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public DiscountsStateEventBus createInstance(Scope scope) {
    scope = getTargetScope(scope);
    EnvCoroutineScope param0 = scope.getInstance(EnvCoroutineScope.class);
    // Toothpick builds this interactor through its own factory, InitialStateInteractor__Factory,
    // which takes no dependencies.
    InitialStateInteractor param1 = scope.getInstance(InitialStateInteractor.class);
    return new DiscountsStateEventBus(param0, param1);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
