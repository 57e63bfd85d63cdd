/*
 * Lets Toothpick create UiCode2FaFeatureImpl with no dependencies. All five annotation flags are
 * false and getTargetScope echoes its input, so each request gets a fresh instance.
 */
package com.jalveno.app.ui.feature.code2fa;

import toothpick.Factory;
import toothpick.Scope;

final public class UiCode2FaFeatureImpl__Factory implements Factory<UiCode2FaFeatureImpl> {
  @Override
  final public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  final public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  final public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  final public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  final public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  final public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * The scope argument goes unused because the constructor takes no parameters.
   */
  @Override
  final public UiCode2FaFeatureImpl createInstance(Scope scope) {
    return new UiCode2FaFeatureImpl();
  }
}
