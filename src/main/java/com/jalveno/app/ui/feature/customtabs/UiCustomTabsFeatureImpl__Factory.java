/*
 * Constructs UiCustomTabsFeatureImpl for Toothpick by resolving a CustomTabsInitializer and a
 * ScreenProvider from the scope. All annotation flags return false, so nothing here asks Toothpick
 * to cache or scope the result and a new feature object comes back each time.
 */
package com.jalveno.app.ui.feature.customtabs;

import com.jalveno.app.ui.feature.customtabs.ui.CustomTabsInitializer;
import com.jalveno.app.ui.feature.customtabs.ui.ScreenProvider;

import toothpick.Factory;
import toothpick.Scope;

final public class UiCustomTabsFeatureImpl__Factory implements Factory<UiCustomTabsFeatureImpl> {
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
  final public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Both collaborators take a SessionHolder; whether they share one depends on how SessionHolder
   * is bound in the scope.
   */
  @Override
  final public UiCustomTabsFeatureImpl createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // CustomTabsInitializer and ScreenProvider are fetched from scope.getInstance by class. Both have their
    // own factories in the ui subpackage.
    return new UiCustomTabsFeatureImpl(scope.getInstance(CustomTabsInitializer.class), scope.getInstance(ScreenProvider.class));
  }
}
