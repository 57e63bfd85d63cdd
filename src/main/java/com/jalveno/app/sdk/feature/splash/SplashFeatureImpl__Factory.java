/*
 * Supplies Toothpick with a SplashFeatureImpl whose only dependency, a SplashDataInteractor, is
 * resolved from the scope the request came from.
 */
package com.jalveno.app.sdk.feature.splash;

import com.jalveno.app.sdk.feature.splash.domain.SplashDataInteractor;

import toothpick.Factory;
import toothpick.Scope;

public final class SplashFeatureImpl__Factory implements Factory {
  @Override public Scope getTargetScope(Scope scope) {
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

  /**
   * With every flag false, Toothpick keeps no singleton of this type, so each injection that
   * reaches this factory gets a new SplashFeatureImpl.
   */
  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public com.jalveno.app.sdk.feature.splash.SplashFeatureImpl createInstance(Scope scope) {
    scope = getTargetScope(scope);
    SplashDataInteractor interactor = scope.getInstance(SplashDataInteractor.class);
    return new SplashFeatureImpl(interactor);
  }
}
