/*
 * Toothpick factory that builds UiFeedbackRateUsFeatureImpl with its no-argument constructor and
 * injects nothing into it.
 */
package com.jalveno.app.ui.feature.feedback.rateus;

import toothpick.Factory;
import toothpick.Scope;

public final class UiFeedbackRateUsFeatureImpl__Factory implements Factory {
  /**
   * Every annotation query answers false, so Toothpick treats the class as unscoped and not a
   * singleton.
   */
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

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  /**
   * The object is built in whatever scope asked for it.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public UiFeedbackRateUsFeatureImpl createInstance(Scope scope) {
    return new UiFeedbackRateUsFeatureImpl();
  }
}
