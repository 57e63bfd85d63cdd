/*
 * Creates BuyFlowFragmentNew for Toothpick in two steps: it calls the no-argument constructor,
 * then lets BuyFlowFragmentNew__MemberInjector fill the fragment's injected fields from the same
 * scope. The fragment is unscoped, so each call yields a new, separately injected instance.
 */
package com.jalveno.app.ui.feature.buy.flow.ui;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class BuyFlowFragmentNew__Factory implements Factory<BuyFlowFragmentNew> {
  /**
   * One injector object is created per factory and reused for every instance this factory builds.
   */
  private MemberInjector<BuyFlowFragmentNew> memberInjector = new BuyFlowFragmentNew__MemberInjector();

  @Override
  public BuyFlowFragmentNew createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    BuyFlowFragmentNew target = new com.jalveno.app.ui.feature.buy.flow.ui.BuyFlowFragmentNew();
    // Injection has to follow construction, because the fragment's two feature fields stay unset
    // until this call runs.
    memberInjector.inject(target, targetScope);
    return target;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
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

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

}
