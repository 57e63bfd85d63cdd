/*
 * Supplies UiSplashFeatureImpl to Toothpick through its no-argument constructor. Every annotation
 * flag is false, so each request yields a new, unscoped instance.
 */
package com.jalveno.app.ui.feature.splash;

import toothpick.Factory;
import toothpick.Scope;

public final class UiSplashFeatureImpl__Factory implements Factory<UiSplashFeatureImpl> {
  @Override
  public UiSplashFeatureImpl createInstance(Scope scope) {
    // Nothing is read from the scope because the constructor takes no dependencies.
    return new UiSplashFeatureImpl();
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
