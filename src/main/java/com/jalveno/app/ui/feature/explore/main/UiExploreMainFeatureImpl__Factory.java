package com.jalveno.app.ui.feature.explore.main;

@SuppressWarnings({
    "rawtypes",
    "unchecked"
})
public final class UiExploreMainFeatureImpl__Factory implements mb0.a_2 {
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
  public UiExploreMainFeatureImpl createInstance(mb0.h_2 scope) {
    return new UiExploreMainFeatureImpl();
  }

  @Override
  public mb0.h_2 getTargetScope(mb0.h_2 scope) {
    return scope;
  }
}
