/*
 * Creates an ExchangeFlowFragment with its no-argument constructor, then hands it to the member
 * injector held in a field, which fills the fragment's fields from the same scope before the
 * fragment is returned.
 */
package com.jalveno.app.features.exchange.ui.base;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class ExchangeFlowFragment__Factory implements Factory {
  private MemberInjector memberInjector = new ExchangeFlowFragment__MemberInjector();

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
  public ExchangeFlowFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ExchangeFlowFragment instance = new ExchangeFlowFragment();
    // The constructor has already run by this point, so code in it cannot rely on any of the
    // injected fields.
    memberInjector.inject(instance, targetScope);
    return instance;
  }
}
