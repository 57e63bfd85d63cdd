/*
 * Builds an ExploreFlowViewModel from three dependencies resolved in the scope it is given: a
 * FlowRouter, the UiExploreMainFeature and the UiNavigationTabsFeature. The annotation flags all
 * report false, so the factory imposes no caching of its own, and each createInstance call
 * constructs a new view model.
 */
package com.jalveno.app.ui.feature.explore.flow.ui;

import com.jalveno.app.ui.api.explore.UiExploreMainFeature;
import com.jalveno.app.ui.api.navigation.tabs.UiNavigationTabsFeature;
import com.valsarex.system.navigation.FlowRouter;

@SuppressWarnings({
    "rawtypes",
    "unchecked"
})
public final class ExploreFlowViewModel__Factory implements toothpick.Factory {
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
  public ExploreFlowViewModel createInstance(toothpick.Scope scope) {
    toothpick.Scope targetScope = getTargetScope(scope);
    FlowRouter router = targetScope.getInstance(com.valsarex.system.navigation.FlowRouter.class);
    UiExploreMainFeature mainFeature = targetScope.getInstance(com.jalveno.app.ui.api.explore.UiExploreMainFeature.class);
    UiNavigationTabsFeature navigationTabsFeature = targetScope.getInstance(com.jalveno.app.ui.api.navigation.tabs.UiNavigationTabsFeature.class);
    // The lookups finish before construction, so a binding that cannot be resolved throws here
    // without creating the view model; arguments must stay in the constructor's parameter order.
    return new ExploreFlowViewModel(router, mainFeature, navigationTabsFeature);
  }

  @Override
  public toothpick.Scope getTargetScope(toothpick.Scope scope) {
    return scope;
  }
}
