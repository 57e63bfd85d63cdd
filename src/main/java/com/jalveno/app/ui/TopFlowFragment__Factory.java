/*
 * Creates TopFlowFragment for Toothpick by calling its no-argument constructor, then running
 * TopFlowFragment__MemberInjector with the same scope. The fragment is returned with its fields
 * already set.
 */
package com.jalveno.app.ui;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class TopFlowFragment__Factory implements Factory {
  private MemberInjector memberInjector = new TopFlowFragment__MemberInjector();

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public TopFlowFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    TopFlowFragment topFlowFragment_ = new TopFlowFragment();
    // Fields are set after the constructor returns, so the constructor cannot rely on them.
    memberInjector.inject(topFlowFragment_, targetScope);
    return topFlowFragment_;
  }
}
