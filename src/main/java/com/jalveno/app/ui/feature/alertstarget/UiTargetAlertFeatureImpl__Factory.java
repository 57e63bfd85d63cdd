/*
 * Lets Toothpick create UiTargetAlertFeatureImpl through its no-argument constructor. No
 * annotations are flagged, and no dependencies are read from the scope.
 */
package com.jalveno.app.ui.feature.alertstarget;

import toothpick.Factory;
import toothpick.Scope;

public final class UiTargetAlertFeatureImpl__Factory implements Factory<UiTargetAlertFeatureImpl> {
  @Override
  public boolean hasSingletonAnnotation() {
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
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * The scope is never consulted because the class takes no injected arguments, so each call
   * simply returns a new instance.
   */
  @Override
  public UiTargetAlertFeatureImpl createInstance(Scope scope) {
    return new UiTargetAlertFeatureImpl();
  }
}
