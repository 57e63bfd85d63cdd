/*
 * Creates UiExploreFlowFeatureImpl for Toothpick; the class takes no injected dependencies, and
 * every annotation flag reports false.
 */
package com.jalveno.app.ui.feature.explore.flow;

@SuppressWarnings({
    "rawtypes",
    "unchecked"
})
public final class UiExploreFlowFeatureImpl__Factory implements toothpick.Factory {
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
  public UiExploreFlowFeatureImpl createInstance(toothpick.Scope scope) {
    // The scope is ignored because the no-argument constructor needs nothing from it; every call
    // returns a new instance.
    return new UiExploreFlowFeatureImpl();
  }

  @Override
  public toothpick.Scope getTargetScope(toothpick.Scope scope) {
    return scope;
  }
}
