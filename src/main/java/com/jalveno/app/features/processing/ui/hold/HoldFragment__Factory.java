package com.jalveno.app.features.processing.ui.hold;

import mb0.a_2;
import mb0.g_2;
import mb0.h_2;

/**
 * Fragments are built with the no-argument constructor and then filled by field injection. The
 * view-model factories pass constructor arguments instead.
 */
public final class HoldFragment__Factory implements a_2 {

  private g_2 memberInjector = new HoldFragment__MemberInjector();

  @Override public HoldFragment createInstance(h_2 scope) {
    h_2 targetScope = getTargetScope(scope);
    HoldFragment holdFragment;
    holdFragment = new HoldFragment();
    // Injection gets the scope from getTargetScope, which is always the scope passed in.
    memberInjector.inject(holdFragment, targetScope);
    return holdFragment;
  }

  @Override public h_2 getTargetScope(h_2 scope) {
    return scope;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
