package com.jalveno.app.ui.feature.explore.coins;

import mb0.a_2;
import mb0.h_2;

public final class UiExploreCoinsFeatureImpl__Factory implements a_2 {
  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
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
  public h_2 getTargetScope(h_2 registryOfRootScope) {
    return registryOfRootScope;
  }

  /**
   * Ignores the scope and uses the no-argument constructor, so every call returns a new, separate
   * instance.
   */
  @Override
  public UiExploreCoinsFeatureImpl createInstance(h_2 registryOfRootScope) {
    return new UiExploreCoinsFeatureImpl();
  }
}
