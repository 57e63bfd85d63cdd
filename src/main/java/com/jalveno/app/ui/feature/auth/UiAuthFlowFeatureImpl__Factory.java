/*
 * Builds UiAuthFlowFeatureImpl for a Toothpick scope through its no-argument constructor, so
 * nothing is read from the scope and every annotation flag is false.
 */
package com.jalveno.app.ui.feature.auth;

import toothpick.Factory;
import toothpick.Scope;

public final class UiAuthFlowFeatureImpl__Factory implements Factory<UiAuthFlowFeatureImpl> {
  
  /**
   * Returns the given scope unchanged because the class carries no scope annotation that would
   * move creation to another scope.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
  
  @Override
  public UiAuthFlowFeatureImpl createInstance(Scope scope) {
    return new UiAuthFlowFeatureImpl();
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
  
}
