/*
 * Creates a CustomTabsInitializer for Toothpick from a single SessionHolder lookup, with no scope
 * or singleton flags set, so each request builds a new initializer.
 */
package com.jalveno.app.ui.feature.customtabs.ui;

import com.jalveno.app.ui.feature.customtabs.ui.holders.SessionHolder;

import toothpick.Factory;
import toothpick.Scope;

final public class CustomTabsInitializer__Factory implements Factory<CustomTabsInitializer> {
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

  @Override
  final public CustomTabsInitializer createInstance(Scope scope) {
    // The passed scope is used as is because getTargetScope returns it unchanged; the
    // SessionHolder is fetched from it by class.
    scope = getTargetScope(scope);
    return new CustomTabsInitializer(scope.getInstance(SessionHolder.class));
  }
}
