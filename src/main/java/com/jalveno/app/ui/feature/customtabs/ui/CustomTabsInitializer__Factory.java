package com.jalveno.app.ui.feature.customtabs.ui;

import com.jalveno.app.ui.feature.customtabs.ui.holders.SessionHolder;

import mb0.a_2;
import mb0.h_2;

/**
 * Creates CustomTabsInitializer from a single SessionHolder dependency. A new instance is built on
 * every call.
 */
final public class CustomTabsInitializer__Factory implements a_2 {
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
  final public CustomTabsInitializer createInstance(h_2 scope) {
    // getTargetScope returns its argument, so the SessionHolder comes from the caller's scope.
    scope = getTargetScope(scope);
    return new CustomTabsInitializer((SessionHolder) scope.b(SessionHolder.class));
  }
}
