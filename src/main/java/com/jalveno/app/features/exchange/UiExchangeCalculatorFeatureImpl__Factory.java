/*
 * Produces UiExchangeCalculatorFeatureImpl instances for Toothpick through the no-argument
 * constructor, so no dependency is pulled from any scope.
 */
package com.jalveno.app.features.exchange;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class UiExchangeCalculatorFeatureImpl__Factory implements Factory<UiExchangeCalculatorFeatureImpl> {
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  @SuppressWarnings("CyclomaticComplexity")
  public UiExchangeCalculatorFeatureImpl createInstance(Scope scope) {
    // Unlike the other factories here, createInstance never calls getTargetScope or reads its
    // scope parameter, so the instance comes out the same whichever scope asks for it.
    UiExchangeCalculatorFeatureImpl uiExchangeCalculatorFeatureImpl =
        new UiExchangeCalculatorFeatureImpl();
    return uiExchangeCalculatorFeatureImpl;
  }
}
