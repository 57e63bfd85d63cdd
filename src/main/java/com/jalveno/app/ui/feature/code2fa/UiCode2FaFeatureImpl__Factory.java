package com.jalveno.app.ui.feature.code2fa;

import mb0.a_2;
import mb0.h_2;

/**
 * Factory for UiCode2FaFeatureImpl, whose constructor takes no arguments.
 */
final public class UiCode2FaFeatureImpl__Factory implements a_2 {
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
  final public UiCode2FaFeatureImpl createInstance(h_2 scope) {
    // scope is ignored and getTargetScope is not called. Every call returns a new instance.
    return new UiCode2FaFeatureImpl();
  }
}
