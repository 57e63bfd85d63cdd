/*
 * Creates OnboardingRepositoryImpl for Toothpick, passing it the Android Context bound in the
 * requesting scope. With every annotation flag false and getTargetScope returning its input
 * unchanged, each createInstance call builds a new repository.
 */
package com.jalveno.app.sdk.feature.onboarding.data;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class OnboardingRepositoryImpl__Factory implements Factory<OnboardingRepositoryImpl> {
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
  public OnboardingRepositoryImpl createInstance(Scope scope) {
    // Which Context arrives is decided by the scope's binding for that type, not by this factory.
    return new OnboardingRepositoryImpl(
        getTargetScope(scope).getInstance(Context.class)
        );
  }
}
