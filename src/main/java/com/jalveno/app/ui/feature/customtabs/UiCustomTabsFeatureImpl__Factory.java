package com.jalveno.app.ui.feature.customtabs;

import com.jalveno.app.ui.feature.customtabs.ui.CustomTabsInitializer;
import com.jalveno.app.ui.feature.customtabs.ui.ScreenProvider;

import mb0.a_2;
import mb0.h_2;

/**
 * Builds UiCustomTabsFeatureImpl from two dependencies, returning a new instance on each call.
 */
final public class UiCustomTabsFeatureImpl__Factory implements a_2 {
  @Override
  final public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  final public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  final public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  final public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  final public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  final public h_2 getTargetScope(h_2 scope) {
    return scope;
  }

  @Override
  final public UiCustomTabsFeatureImpl createInstance(h_2 scope) {
    scope = getTargetScope(scope);
    // CustomTabsInitializer and ScreenProvider are fetched from scope.b by class. Both have their
    // own factories in the ui subpackage.
    return new UiCustomTabsFeatureImpl((CustomTabsInitializer) scope.b(CustomTabsInitializer.class), (ScreenProvider) scope.b(ScreenProvider.class));
  }
}
