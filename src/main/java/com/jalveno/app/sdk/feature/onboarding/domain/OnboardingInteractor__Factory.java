/*
 * Builds OnboardingInteractor from four dependencies taken from the requesting scope: a named
 * String, the OnboardingRepository, an EnvCoroutineScope and a Dispatchers object. No annotation
 * flag is set, so Toothpick gets a new interactor from each createInstance call.
 */
package com.jalveno.app.sdk.feature.onboarding.domain;

import com.jalveno.app.base.domain.dispatchers.Dispatchers;
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope;

import toothpick.Factory;
import toothpick.Scope;

public final class OnboardingInteractor__Factory implements Factory<OnboardingInteractor> {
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
  public OnboardingInteractor createInstance(Scope scope) {
    return new OnboardingInteractor(
        getTargetScope(scope).getInstance(String.class, "com.jalveno.app.sdk.feature.onboarding.di.LogTagName"),
        getTargetScope(scope).getInstance(OnboardingRepository.class),
        getTargetScope(scope).getInstance(EnvCoroutineScope.class),
        getTargetScope(scope).getInstance(Dispatchers.class)
        );
  }
}
