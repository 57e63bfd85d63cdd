/*
 * Toothpick factory for FiatCurrenciesLoadInteractor. createInstance pulls a
 * FiatCurrenciesDataRepository and a Dispatchers from the given scope and passes them to the
 * constructor in that order. All five annotation checks return false and getTargetScope hands back
 * the same scope, so the factory adds no singleton or scope binding of its own.
 */
package com.jalveno.app.sdk.feature.currencies.data.domain;

import com.jalveno.app.base.domain.dispatchers.Dispatchers;

import toothpick.Factory;
import toothpick.Scope;

public final class FiatCurrenciesLoadInteractor__Factory implements Factory<FiatCurrenciesLoadInteractor> {
  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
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
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public FiatCurrenciesLoadInteractor createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // The repository is resolved first, then Dispatchers, matching the constructor's parameter
    // order.
    FiatCurrenciesDataRepository fiatCurrenciesDataRepository = scope.getInstance(FiatCurrenciesDataRepository.class);
    Dispatchers dispatchers = scope.getInstance(Dispatchers.class);
    return new FiatCurrenciesLoadInteractor(fiatCurrenciesDataRepository, dispatchers);
  }
}
