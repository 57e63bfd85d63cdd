/*
 * Supplies DataLoadInteractor instances to Toothpick. It fetches a CoinInfoRepository and a
 * Dispatchers object from the requesting scope and passes them to the constructor in that order.
 * No scope or singleton flag is set, so nothing here caches the result.
 */
package com.jalveno.app.sdk.feature.explore.coininfo.domain;

import toothpick.Factory;
import toothpick.Scope;

public final class DataLoadInteractor__Factory implements Factory {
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
  public DataLoadInteractor createInstance(Scope registry) {
    Scope scope = getTargetScope(registry);
    // CoinInfoRepository is resolved rather than constructed, so which implementation arrives
    // depends on the scope's bindings. A missing binding throws before Dispatchers is looked up.
    com.jalveno.app.sdk.feature.explore.coininfo.domain.CoinInfoRepository coinInfoRepository = (scope.getInstance(com.jalveno.app.sdk.feature.explore.coininfo.domain.CoinInfoRepository.class));
    com.jalveno.app.base.domain.dispatchers.Dispatchers dispatchers = (scope.getInstance(com.jalveno.app.base.domain.dispatchers.Dispatchers.class));
    return new com.jalveno.app.sdk.feature.explore.coininfo.domain.DataLoadInteractor(
      coinInfoRepository
      , dispatchers
    );
  }
}
