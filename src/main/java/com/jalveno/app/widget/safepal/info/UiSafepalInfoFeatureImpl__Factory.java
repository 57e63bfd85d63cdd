/*
 * Toothpick factory that creates UiSafepalInfoFeatureImpl through its no-argument constructor,
 * with no injection. Every flag method returns false, so the binding is unscoped and not a
 * singleton.
 */
package com.jalveno.app.widget.safepal.info;

public final class UiSafepalInfoFeatureImpl__Factory implements toothpick.Factory {
  @Override
  public toothpick.Scope getTargetScope(toothpick.Scope scope) {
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

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public com.jalveno.app.widget.safepal.info.UiSafepalInfoFeatureImpl createInstance(
      toothpick.Scope scope) {
    // The scope is unused, and each call returns a new instance.
    com.jalveno.app.widget.safepal.info.UiSafepalInfoFeatureImpl instance = new com.jalveno.app.widget.safepal.info.UiSafepalInfoFeatureImpl();
    return instance;
  }
}
