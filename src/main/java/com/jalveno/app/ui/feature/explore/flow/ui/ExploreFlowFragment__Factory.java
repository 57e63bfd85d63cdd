package com.jalveno.app.ui.feature.explore.flow.ui;

@SuppressWarnings({
    "rawtypes",
    "unchecked"
})
public final class ExploreFlowFragment__Factory implements mb0.a_2 {
  // One member injector is created per factory and reused for every fragment this factory builds.
  private mb0.g_2 memberInjector = new com.jalveno.app.ui.feature.explore.flow.ui.ExploreFlowFragment__MemberInjector();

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
  public com.jalveno.app.ui.feature.explore.flow.ui.ExploreFlowFragment createInstance(mb0.h_2 scope) {
    mb0.h_2 targetScope = getTargetScope(scope);
    com.jalveno.app.ui.feature.explore.flow.ui.ExploreFlowFragment fragment = new com.jalveno.app.ui.feature.explore.flow.ui.ExploreFlowFragment();
    // Fields are injected only after the constructor returns, so the fragment's constructor must
    // not read them.
    memberInjector.inject(fragment, targetScope);
    return fragment;
  }

  @Override
  public mb0.h_2 getTargetScope(mb0.h_2 scope) {
    return scope;
  }
}
