/*
 * Creates NewbieFragment for a Toothpick scope in two steps: the no-argument constructor, then the
 * member injector filling its fields from the same scope. With every annotation flag false,
 * nothing is cached and each call returns a new fragment.
 */
package com.jalveno.app.ui.feature.onboarding.newbies.ui;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class NewbieFragment__Factory implements Factory {
    /**
     * A single injector per factory, reused for every fragment this factory creates.
     */
    private MemberInjector memberInjector = new NewbieFragment__MemberInjector();

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public NewbieFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    NewbieFragment instance = new NewbieFragment();
    memberInjector.inject(instance, targetScope);
    return instance;
  }
}
