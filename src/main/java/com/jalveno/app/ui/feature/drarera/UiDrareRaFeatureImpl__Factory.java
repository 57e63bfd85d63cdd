package com.jalveno.app.ui.feature.drarera;

import com.jalveno.app.ui.feature.drarera.domain.DrareRaInteractor;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory for UiDrareRaFeatureImpl. getTargetScope returns the scope it is given and
 * every annotation flag is false, so nothing here pins the instance to a scope or caches it.
 */
public final class UiDrareRaFeatureImpl__Factory implements Factory {
  @Override
  public UiDrareRaFeatureImpl createInstance(final Scope scope) {
    Scope targetScope = getTargetScope(scope);
    return new UiDrareRaFeatureImpl(
        targetScope.getInstance(DrareRaInteractor.class)
        );
  }

  @Override
  public Scope getTargetScope(final Scope originalScope) {
    return originalScope;
  }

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
}
