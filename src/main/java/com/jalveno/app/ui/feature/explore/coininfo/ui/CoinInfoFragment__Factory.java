package com.jalveno.app.ui.feature.explore.coininfo.ui;

import mb0.a_2;
import mb0.g_2;
import mb0.h_2;

public final class CoinInfoFragment__Factory implements a_2 {
  /**
   * One injector per factory instance, reused for every fragment this factory creates.
   */
  private g_2 memberInjector = new CoinInfoFragment__MemberInjector();

  @Override
  public boolean hasProvidesSingletonAnnotation() {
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

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public h_2 getTargetScope(h_2 registryOfRootScope) {
    return registryOfRootScope;
  }

  @Override
  public CoinInfoFragment createInstance(h_2 registryOfRootScope) {
    h_2 scope = getTargetScope(registryOfRootScope);
    CoinInfoFragment coinInfoFragment = new CoinInfoFragment();
    // Injection runs before return, so callers never receive a fragment whose scope field is still
    // unset.
    memberInjector.inject(coinInfoFragment, scope);
    return coinInfoFragment;
  }
}
