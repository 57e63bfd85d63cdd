/*
 * Supplies the data-layer CurrenciesLoadInteractor to Toothpick: createInstance keeps the
 * requesting scope, resolves a CurrenciesDataRepository and the Dispatchers from it, and passes
 * them to the constructor in that order.
 */
package com.jalveno.app.sdk.feature.cryptocurrencies.data.domain;

import com.jalveno.app.base.domain.dispatchers.Dispatchers;

import toothpick.Factory;
import toothpick.Scope;

public final class CurrenciesLoadInteractor__Factory implements Factory {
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
  public CurrenciesLoadInteractor createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // CurrenciesDataRepository comes from this package and is resolved by that exact type, so the
    // scope needs a binding for it.
    CurrenciesDataRepository repository = scope.getInstance(CurrenciesDataRepository.class);
    Dispatchers dispatchers = scope.getInstance(Dispatchers.class);
    return new CurrenciesLoadInteractor(repository, dispatchers);
  }
}
