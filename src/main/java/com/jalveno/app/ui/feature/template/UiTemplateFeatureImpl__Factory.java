/*
 * Builds a UiTemplateFeatureImpl for Toothpick. Every annotation flag is false, and the target
 * scope is the one passed in.
 */
package com.jalveno.app.ui.feature.template;

import toothpick.Factory;
import toothpick.Scope;

public final class UiTemplateFeatureImpl__Factory implements Factory {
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
  public UiTemplateFeatureImpl createInstance(Scope scope) {
    // No dependencies are resolved from the scope; each call returns a new instance made with the
    // no-argument constructor.
    return new UiTemplateFeatureImpl();
  }
}
