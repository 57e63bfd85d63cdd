/*
 * Builds a TemplateInteractor for Toothpick with its no-argument constructor and reads nothing
 * from the scope. It reports no scope, singleton or releasable annotations, so nothing here asks
 * Toothpick to cache the object.
 */
package com.jalveno.app.widget.domain;

import toothpick.Factory;
import toothpick.Scope;

public final class TemplateInteractor__Factory implements Factory {
  @Override
  public TemplateInteractor createInstance(Scope scope) {
    return new TemplateInteractor();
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

  /**
   * False here means Toothpick does not treat the created object as a singleton.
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
  public boolean hasScopeAnnotation() {
    return false;
  }
}
