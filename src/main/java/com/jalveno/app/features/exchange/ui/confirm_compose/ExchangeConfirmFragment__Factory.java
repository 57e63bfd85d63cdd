/*
 * Makes an ExchangeConfirmFragment with its no-argument constructor, then lets
 * ExchangeConfirmFragment__MemberInjector fill its fields from the same scope, and returns the
 * fragment only after injection.
 */
package com.jalveno.app.features.exchange.ui.confirm_compose;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class ExchangeConfirmFragment__Factory implements Factory {
  /**
   * One injector is created per factory and reused for every fragment this factory builds. That is
   * fine because the injector keeps no fields and takes both target and scope as arguments.
   */
  private MemberInjector memberInjector = new ExchangeConfirmFragment__MemberInjector();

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
  public ExchangeConfirmFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ExchangeConfirmFragment instance = new ExchangeConfirmFragment();
    memberInjector.inject(instance, targetScope);
    return instance;
  }
}
