/*
 * Creates an ExploreFlowFragment through its no-argument constructor, then fills its injected
 * fields with ExploreFlowFragment__MemberInjector, so callers receive a fragment already injected
 * from the given scope.
 */
package com.jalveno.app.ui.feature.explore.flow.ui;

@SuppressWarnings({
    "rawtypes",
    "unchecked"
})
public final class ExploreFlowFragment__Factory implements toothpick.Factory {
  // Created once per factory and reused for every fragment this factory builds.
  private toothpick.MemberInjector memberInjector = new com.jalveno.app.ui.feature.explore.flow.ui.ExploreFlowFragment__MemberInjector();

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
  public com.jalveno.app.ui.feature.explore.flow.ui.ExploreFlowFragment createInstance(toothpick.Scope scope) {
    toothpick.Scope targetScope = getTargetScope(scope);
    com.jalveno.app.ui.feature.explore.flow.ui.ExploreFlowFragment fragment = new com.jalveno.app.ui.feature.explore.flow.ui.ExploreFlowFragment();
    // Injection must follow construction because the injector writes into the new fragment's
    // fields; it uses the target scope, here the scope passed in.
    memberInjector.inject(fragment, targetScope);
    return fragment;
  }

  @Override
  public toothpick.Scope getTargetScope(toothpick.Scope scope) {
    return scope;
  }
}
