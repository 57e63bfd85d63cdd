/*
 * Supplies UiExploreMainFeatureImpl to Toothpick; its constructor takes no arguments, so nothing
 * is resolved from the scope and no annotation flag is set.
 */
package com.jalveno.app.ui.feature.explore.main;

@SuppressWarnings({
    "rawtypes",
    "unchecked"
})
public final class UiExploreMainFeatureImpl__Factory implements toothpick.Factory {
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
  public UiExploreMainFeatureImpl createInstance(toothpick.Scope scope) {
    // Each call allocates a fresh instance; any sharing across requests has to come from how the
    // scope binds this class.
    return new UiExploreMainFeatureImpl();
  }

  @Override
  public toothpick.Scope getTargetScope(toothpick.Scope scope) {
    return scope;
  }
}
