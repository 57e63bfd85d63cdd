/*
 * Toothpick factory that builds UiOnboardingProFeatureImpl through its no-argument constructor and
 * injects nothing into it. getTargetScope returns the scope it is given, and every annotation flag
 * is false. As a result, each createInstance call returns a new instance tied to the caller's
 * scope.
 */
package com.jalveno.app.ui.feature.onboarding.pro;

import toothpick.Factory;
import toothpick.Scope;

public final class UiOnboardingProFeatureImpl__Factory implements Factory {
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

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public UiOnboardingProFeatureImpl createInstance(Scope scope) {
    return new UiOnboardingProFeatureImpl();
  }
}
