/*
 * Tells the Toothpick container how to build a CoinInfoApiProvider. The class carries no scope,
 * singleton or releasable marking, and createInstance pulls one ApiFactory from the requesting
 * scope and hands it to the constructor.
 */
package com.jalveno.app.sdk.feature.explore.coininfo.di;

import toothpick.Factory;
import toothpick.Scope;

public final class CoinInfoApiProvider__Factory implements Factory {
  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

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
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public CoinInfoApiProvider createInstance(Scope registry) {
    Scope scope = getTargetScope(registry);
    // The ApiFactory is resolved from the scope returned by getTargetScope, which is the caller's
    // own scope. A missing binding fails here, before any provider exists.
    com.jalveno.app.base.data.api.ApiFactory apiFactory = (scope.getInstance(com.jalveno.app.base.data.api.ApiFactory.class));
    return new com.jalveno.app.sdk.feature.explore.coininfo.di.CoinInfoApiProvider(
      apiFactory
    );
  }
}
