/*
 * Builds a CalcStateEventBus for a Toothpick scope from two dependencies looked up there, the
 * environment coroutine scope and the initial buy state interactor. No annotation flag is set, so
 * nothing here marks the bus as shared.
 */
package com.jalveno.app.sdk.feature.buy.calculator.domain;

import toothpick.Factory;
import toothpick.Scope;

public final class CalcStateEventBus__Factory implements Factory<com.jalveno.app.sdk.feature.buy.calculator.domain.CalcStateEventBus> {
  @Override
  public CalcStateEventBus createInstance(Scope scope) {
    // getTargetScope returns its input, so both lookups hit the caller's scope.
    scope = getTargetScope(scope);
    com.jalveno.app.sdk.api.envscope.EnvCoroutineScope coroutineScope = scope.getInstance(com.jalveno.app.sdk.api.envscope.EnvCoroutineScope.class);
    com.jalveno.app.sdk.feature.buy.calculator.domain.InitialBuyStateInteractor interactor = scope.getInstance(com.jalveno.app.sdk.feature.buy.calculator.domain.InitialBuyStateInteractor.class);
    // The coroutine scope comes first and the interactor second, matching the constructor's
    // parameter order.
    return new CalcStateEventBus(coroutineScope, interactor);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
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
}
