package com.jalveno.app.ui.feature.confirmregistration;

import mb0.a_2;
import mb0.h_2;

/**
 * Factory for UiConfirmRegistrationFeatureImpl, whose constructor takes no arguments.
 */
final public class UiConfirmRegistrationFeatureImpl__Factory implements a_2 {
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
  final public UiConfirmRegistrationFeatureImpl createInstance(h_2 scope) {
    // scope is unused, so no lookup happens and none can fail. A new instance is returned every
    // time.
    return new UiConfirmRegistrationFeatureImpl();
  }
}
