/*
 * Builds DebugToolsFeatureImpl for Toothpick through its no-argument constructor, so nothing is
 * read from the scope.
 */
package com.jalveno.app.sdk.feature.debugtools.main;

import toothpick.Factory;
import toothpick.Scope;

public final class DebugToolsFeatureImpl__Factory implements Factory {
  @Override
  public DebugToolsFeatureImpl createInstance(Scope scope) {
    return new DebugToolsFeatureImpl();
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
   * All five flags return false, so Toothpick does not treat the result as scoped, singleton or
   * releasable, and each createInstance call yields a new object.
   */
  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
