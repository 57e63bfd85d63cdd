/*
 * Supplies UiOnboardingNewbiesFeatureImpl to Toothpick by calling its no-argument constructor;
 * createInstance never reads the scope it receives, since nothing is resolved or injected. All
 * flag queries return false, so no instance is cached and each call creates a new one.
 */
package com.jalveno.app.ui.feature.onboarding.newbies;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class UiOnboardingNewbiesFeatureImpl__Factory implements Factory {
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

  @Override public UiOnboardingNewbiesFeatureImpl createInstance(Scope scope) {
    UiOnboardingNewbiesFeatureImpl instance = new UiOnboardingNewbiesFeatureImpl();
    return instance;
  }
}
