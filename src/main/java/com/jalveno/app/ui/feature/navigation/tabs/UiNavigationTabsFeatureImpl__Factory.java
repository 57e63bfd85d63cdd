/*
 * Toothpick factory that builds UiNavigationTabsFeatureImpl around a TabsInteractor resolved from
 * the caller's scope.
 */
package com.jalveno.app.ui.feature.navigation.tabs;

import com.jalveno.app.ui.feature.navigation.tabs.domain.TabsInteractor;

import toothpick.Factory;
import toothpick.Scope;

public final class UiNavigationTabsFeatureImpl__Factory implements Factory {
  @Override
  public UiNavigationTabsFeatureImpl createInstance(final Scope scope) {
    Scope targetScope = getTargetScope(scope);
    return new UiNavigationTabsFeatureImpl(
        targetScope.getInstance(TabsInteractor.class)
        );
  }

  /**
   * Returning the given scope unchanged means the interactor is looked up wherever the request
   * starts. With every flag below false, nothing in this factory ties the result to a scope or
   * caches it.
   */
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
