/*
 * Builds ValidationInteractor for a Toothpick scope with its no-argument constructor, so no
 * dependency is resolved from the scope and every annotation flag is false.
 */
package com.jalveno.app.ui.feature.auth.domain;

import toothpick.Factory;
import toothpick.Scope;

public final class ValidationInteractor__Factory implements Factory<ValidationInteractor> {
  
  /**
   * Hands back the caller's scope because no scope annotation asks for a different one.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
  
  @Override
  public ValidationInteractor createInstance(Scope scope) {
    return new ValidationInteractor();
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
