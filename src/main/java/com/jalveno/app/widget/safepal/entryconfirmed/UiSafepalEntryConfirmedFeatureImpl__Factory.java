/*
 * Toothpick factory that builds UiSafepalEntryConfirmedFeatureImpl through its no-argument
 * constructor, with no field injection. Every flag method returns false, so Toothpick treats the
 * binding as unscoped and not a singleton.
 */
package com.jalveno.app.widget.safepal.entryconfirmed;

public final class UiSafepalEntryConfirmedFeatureImpl__Factory implements toothpick.Factory {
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
  public com.jalveno.app.widget.safepal.entryconfirmed.UiSafepalEntryConfirmedFeatureImpl createInstance(
      toothpick.Scope scope) {
    // The scope argument is never read, because nothing is resolved before construction. Each call
    // returns a new object.
    com.jalveno.app.widget.safepal.entryconfirmed.UiSafepalEntryConfirmedFeatureImpl instance = new com.jalveno.app.widget.safepal.entryconfirmed.UiSafepalEntryConfirmedFeatureImpl();
    return instance;
  }
}
