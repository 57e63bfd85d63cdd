/*
 * Creates AppActivity for Toothpick with the no-argument constructor, then fills its injected
 * fields through AppActivity__MemberInjector. Dependencies therefore arrive only after
 * construction and cannot be used inside the constructor.
 */
package com.jalveno.app.ui;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class AppActivity__Factory implements Factory {
  /**
   * One member injector is made per factory and reused for every activity that factory creates.
   */
  private MemberInjector memberInjector = new AppActivity__MemberInjector();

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

  @Override public AppActivity createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    AppActivity appActivity_ = new AppActivity();
    memberInjector.inject(appActivity_, targetScope);
    return appActivity_;
  }
}
