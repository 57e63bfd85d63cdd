/*
 * Creates a HoldFragment with its no-argument constructor, then fills its injectable fields
 * through the HoldFragment__MemberInjector this factory holds. The scope passed in is used
 * unchanged and every annotation flag returns false, so each call yields a new fragment.
 */
package com.jalveno.app.features.processing.ui.hold;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class HoldFragment__Factory implements Factory<HoldFragment> {

  private MemberInjector<HoldFragment> memberInjector = new HoldFragment__MemberInjector();

  @Override public HoldFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    HoldFragment holdFragment;
    holdFragment = new HoldFragment();
    // Fields are filled only after construction, so the fragment's constructor cannot rely on them
    // yet.
    memberInjector.inject(holdFragment, targetScope);
    return holdFragment;
  }

  @Override public Scope getTargetScope(Scope scope) {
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
