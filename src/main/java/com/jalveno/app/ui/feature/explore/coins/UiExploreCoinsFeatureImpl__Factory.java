/*
 * Tells Toothpick how to build UiExploreCoinsFeatureImpl. No singleton, releasable or scope
 * annotation applies, the target scope is the one passed in, and each createInstance call returns
 * a new instance from the no-argument constructor without reading the scope.
 */
package com.jalveno.app.ui.feature.explore.coins;

import toothpick.Factory;
import toothpick.Scope;

public final class UiExploreCoinsFeatureImpl__Factory implements Factory {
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
  public Scope getTargetScope(Scope registryOfRootScope) {
    return registryOfRootScope;
  }

  @Override
  public UiExploreCoinsFeatureImpl createInstance(Scope registryOfRootScope) {
    return new UiExploreCoinsFeatureImpl();
  }
}
