/*
 * Builds UiBuyCalculatorFeatureImpl through its no-argument constructor; createInstance ignores
 * the scope argument.
 */
package com.jalveno.app.ui.feature.buy.calculator;

import toothpick.Factory;
import toothpick.Scope;

public final class UiBuyCalculatorFeatureImpl__Factory implements Factory {
  @Override
  public UiBuyCalculatorFeatureImpl createInstance(Scope scope) {
    return new UiBuyCalculatorFeatureImpl();
  }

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

  /**
   * With every flag false, this factory asks Toothpick for no caching or scoping, so each
   * createInstance call returns a fresh object.
   */
  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
