/*
 * Supplies BuyCalculatorFeatureImpl to Toothpick and wires it to the BuyReduxStore resolved from
 * the requesting scope. All annotation flags are false, so no instance is cached and each request
 * builds a new feature around whatever store the scope returns.
 */
package com.jalveno.app.sdk.feature.buy.calculator;

import com.jalveno.app.sdk.feature.buy.calculator.domain.redux.BuyReduxStore;

import toothpick.Factory;
import toothpick.Scope;

public final class BuyCalculatorFeatureImpl__Factory implements Factory {
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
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
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  /**
   * The declared return type narrows the raw Factory's Object result, which a Java override may
   * do.
   */
  @Override
  public BuyCalculatorFeatureImpl createInstance(Scope scope) {
    final Scope targetScope = getTargetScope(scope);
    BuyReduxStore buyReduxStore = targetScope.getInstance(BuyReduxStore.class);
    return new BuyCalculatorFeatureImpl(buyReduxStore);
  }
}
