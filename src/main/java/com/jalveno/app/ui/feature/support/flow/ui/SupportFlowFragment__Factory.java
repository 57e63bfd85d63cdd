/*
 * Creates a SupportFlowFragment for Toothpick in two steps: the fragment is constructed with no
 * arguments, then its fields are filled in from the scope by the member injector held in this
 * factory. The flag methods all return false, so no caching or scope binding is requested.
 */
package com.jalveno.app.ui.feature.support.flow.ui;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SupportFlowFragment__Factory implements Factory {
  /**
   * One injector instance is created with the factory and reused for every fragment it builds.
   */
  private MemberInjector memberInjector = new SupportFlowFragment__MemberInjector();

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
  public SupportFlowFragment createInstance(Scope scope) {
    Scope parentScope = getTargetScope(scope);
    SupportFlowFragment targetParam = new SupportFlowFragment();
    // Injection must run before the fragment is returned; until then its injected fields are still
    // unset.
    this.memberInjector.inject(targetParam, parentScope);
    return targetParam;
  }
}
