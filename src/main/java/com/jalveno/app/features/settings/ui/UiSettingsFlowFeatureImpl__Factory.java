/*
 * Supplies UiSettingsFlowFeatureImpl to toothpick through its no-argument constructor, so
 * createInstance performs no lookup and ignores the scope argument.
 */
package com.jalveno.app.features.settings.ui;

public final class UiSettingsFlowFeatureImpl__Factory implements toothpick.Factory {
  @Override public UiSettingsFlowFeatureImpl createInstance(toothpick.Scope scope) {
    return new UiSettingsFlowFeatureImpl();
  }

  /**
   * Returns the caller's scope as is; the flags below report no scope, singleton or releasable
   * annotation.
   */
  @Override public toothpick.Scope getTargetScope(toothpick.Scope scope) {
    return scope;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }
}
