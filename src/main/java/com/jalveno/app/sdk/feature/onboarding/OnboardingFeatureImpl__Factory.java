/*
 * Supplies Toothpick with OnboardingFeatureImpl objects, wiring in the one OnboardingInteractor
 * found in the scope passed to createInstance. All five annotation flags return false, so the
 * factory asks for no singleton reuse, release support or scope pinning.
 */
package com.jalveno.app.sdk.feature.onboarding;

import com.jalveno.app.sdk.feature.onboarding.domain.OnboardingInteractor;

import toothpick.Factory;
import toothpick.Scope;

public final class OnboardingFeatureImpl__Factory implements Factory<OnboardingFeatureImpl> {
  @Override
  public boolean hasSingletonAnnotation() {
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
  public OnboardingFeatureImpl createInstance(Scope scope) {
    // A new feature object is made on each call, and because getTargetScope hands back its
    // argument, the interactor comes from the requesting scope.
    return new OnboardingFeatureImpl(
        getTargetScope(scope).getInstance(OnboardingInteractor.class)
        );
  }
}
