/*
 * Supplies UiIOnboardingFeatureImpl to Toothpick by calling its no-argument constructor;
 * createInstance ignores the scope it is given, since nothing is resolved or injected. Every flag
 * query returns false, so no instance is cached and each call builds a new one.
 */
package com.jalveno.app.ui.feature.onboarding;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class UiIOnboardingFeatureImpl__Factory implements Factory {
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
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

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public UiIOnboardingFeatureImpl createInstance(Scope scope) {
    UiIOnboardingFeatureImpl instance = new UiIOnboardingFeatureImpl();
    return instance;
  }
}
