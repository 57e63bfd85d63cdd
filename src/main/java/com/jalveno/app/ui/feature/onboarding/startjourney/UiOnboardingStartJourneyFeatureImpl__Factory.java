/*
 * Toothpick factory that creates UiOnboardingStartJourneyFeatureImpl with its no-argument
 * constructor, with no injected dependencies. getTargetScope returns the caller's scope unchanged,
 * and all annotation flags are false. Each request therefore produces a fresh instance.
 */
package com.jalveno.app.ui.feature.onboarding.startjourney;

import toothpick.Factory;
import toothpick.Scope;

public final class UiOnboardingStartJourneyFeatureImpl__Factory implements Factory {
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
  public UiOnboardingStartJourneyFeatureImpl createInstance(Scope scope) {
    // The scope parameter goes unused because the implementation needs nothing from it.
    return new UiOnboardingStartJourneyFeatureImpl();
  }
}
