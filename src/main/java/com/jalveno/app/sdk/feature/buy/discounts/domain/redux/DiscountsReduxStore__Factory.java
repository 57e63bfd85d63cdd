/*
 * Assembles the discounts Redux store for Toothpick from four dependencies: Dispatchers,
 * DiscountsStateEventBus, DataLoadInteractor and EnvCoroutineScope. Each is resolved from the
 * requesting scope and passed to the constructor in that order. The bus and the interactor are
 * themselves built through their own factories.
 */
package com.jalveno.app.sdk.feature.buy.discounts.domain.redux;

import com.jalveno.app.base.domain.dispatchers.Dispatchers;
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope;
import com.jalveno.app.sdk.feature.buy.discounts.domain.DataLoadInteractor;
import com.jalveno.app.sdk.feature.buy.discounts.domain.DiscountsStateEventBus;

import toothpick.Factory;
import toothpick.Scope;

public final class DiscountsReduxStore__Factory implements Factory {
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
  public DiscountsReduxStore createInstance(Scope scope) {
    scope = getTargetScope(scope);
    Dispatchers param0 = scope.getInstance(Dispatchers.class);
    DiscountsStateEventBus param1 = scope.getInstance(DiscountsStateEventBus.class);
    // If any lookup has no binding in this scope or its parents, Toothpick throws at this point
    // and the store is never created.
    DataLoadInteractor param2 = scope.getInstance(DataLoadInteractor.class);
    EnvCoroutineScope param3 = scope.getInstance(EnvCoroutineScope.class);
    // Argument order must match the DiscountsReduxStore constructor, because the types alone do
    // not tie a value to its parameter.
    return new DiscountsReduxStore(param0, param1, param2, param3);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
