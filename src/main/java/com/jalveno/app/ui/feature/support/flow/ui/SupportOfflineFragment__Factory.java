/*
 * Creates a SupportOfflineFragment for Toothpick: it constructs the fragment with no arguments,
 * then fills its fields through the stored member injector before returning it. No singleton,
 * releasable or scope annotations are reported.
 */
package com.jalveno.app.ui.feature.support.flow.ui;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SupportOfflineFragment__Factory implements Factory {
  /**
   * The injector is created once per factory and shared by all fragments this factory builds.
   */
  private MemberInjector memberInjector = new SupportOfflineFragment__MemberInjector();

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public SupportOfflineFragment createInstance(Scope scope) {
    Scope parentScope = getTargetScope(scope);
    SupportOfflineFragment targetParam = new SupportOfflineFragment();
    // Without this step the router, custom tabs, internet state and scope fields would stay unset
    // when the fragment is returned.
    this.memberInjector.inject(targetParam, parentScope);
    return targetParam;
  }
}
