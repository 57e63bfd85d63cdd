/*
 * Creates a CoinInfoFragment for Toothpick in two steps: the no-argument constructor builds it,
 * then the factory's CoinInfoFragment__MemberInjector fills its injected fields from the target
 * scope. All annotation flags are false, so no singleton or scope binding applies.
 */
package com.jalveno.app.ui.feature.explore.coininfo.ui;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class CoinInfoFragment__Factory implements Factory {
  private MemberInjector memberInjector = new CoinInfoFragment__MemberInjector();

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
  public Scope getTargetScope(Scope registryOfRootScope) {
    return registryOfRootScope;
  }

  @Override
  public CoinInfoFragment createInstance(Scope registryOfRootScope) {
    Scope scope = getTargetScope(registryOfRootScope);
    // Injection has to follow construction, and the fragment is returned only after its scope
    // field has been set.
    CoinInfoFragment coinInfoFragment = new CoinInfoFragment();
    memberInjector.inject(coinInfoFragment, scope);
    return coinInfoFragment;
  }
}
