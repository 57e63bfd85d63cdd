/*
 * Builds a UiSupportFlowFeatureImpl for Toothpick. No annotation flags are reported, and the
 * target scope is the one passed in.
 */
package com.jalveno.app.ui.feature.support.flow;

import toothpick.Factory;
import toothpick.Scope;

public final class UiSupportFlowFeatureImpl__Factory implements Factory {
  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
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

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public UiSupportFlowFeatureImpl createInstance(Scope scope) {
    // The scope is not consulted, because the implementation is built with a no-argument
    // constructor; each call returns a new object.
    return new UiSupportFlowFeatureImpl();
  }
}
