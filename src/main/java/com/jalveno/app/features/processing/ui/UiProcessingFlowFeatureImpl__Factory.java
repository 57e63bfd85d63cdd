/*
 * Creates UiProcessingFlowFeatureImpl objects for Toothpick and answers every annotation query
 * with false.
 */
package com.jalveno.app.features.processing.ui;

import toothpick.Factory;
import toothpick.Scope;

public final class UiProcessingFlowFeatureImpl__Factory implements Factory<UiProcessingFlowFeatureImpl> {
  @Override
  public UiProcessingFlowFeatureImpl createInstance(Scope scope) {
    // The constructor takes no arguments, so the scope is never consulted and each call returns a
    // separate object.
    return new UiProcessingFlowFeatureImpl();
  }

  @Override
  public boolean hasReleasableAnnotation() {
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
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
