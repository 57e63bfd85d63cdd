/*
 * Toothpick factory that creates a ProFragment with its no-argument constructor. It then fills the
 * fragment's injected fields through ProFragment__MemberInjector. No scope or singleton annotation
 * is reported, so each createInstance call yields a new fragment bound to the scope passed in.
 */
package com.jalveno.app.ui.feature.onboarding.pro.ui;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class ProFragment__Factory implements Factory {
  /**
   * Built once in the factory constructor and reused for every fragment this factory creates.
   */
  private MemberInjector memberInjector;

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  public ProFragment__Factory() {
    memberInjector = new ProFragment__MemberInjector();
  }

  @Override
  public ProFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ProFragment proFragment = new ProFragment();
    // Injection runs after construction, so the returned fragment already has its scope field set
    // from targetScope.
    memberInjector.inject(proFragment, targetScope);
    return proFragment;
  }
}
