package com.jalveno.app.ui.feature.explore.flow;

@SuppressWarnings({
    "rawtypes",
    "unchecked"
})
public final class UiExploreFlowFeatureImpl__Factory implements mb0.a_2 {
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

  // The scope is ignored, since the impl takes no dependencies, and a new instance is returned on
  // every call.
  @Override
  public UiExploreFlowFeatureImpl createInstance(mb0.h_2 scope) {
    return new UiExploreFlowFeatureImpl();
  }

  @Override
  public mb0.h_2 getTargetScope(mb0.h_2 scope) {
    return scope;
  }
}
