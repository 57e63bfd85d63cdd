/*
 * Toothpick factory for FiatCurrenciesInteractor. It resolves a FiatCurrencyRepository and a
 * Dispatchers from the scope passed in and builds the interactor from them. The factory sets no
 * annotation flag and keeps the caller's scope as the target, so lifetime is left to whatever
 * binding uses it.
 */
package com.jalveno.app.sdk.feature.currencies.domain;

import com.jalveno.app.base.domain.dispatchers.Dispatchers;

import toothpick.Factory;
import toothpick.Scope;

public final class FiatCurrenciesInteractor__Factory implements Factory<FiatCurrenciesInteractor> {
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
  public FiatCurrenciesInteractor createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // The repository type here is FiatCurrencyRepository, not the FiatCurrenciesDataRepository
    // used by the load interactor's factory.
    FiatCurrencyRepository fiatCurrencyRepository = scope.getInstance(FiatCurrencyRepository.class);
    Dispatchers dispatchers = scope.getInstance(Dispatchers.class);
    return new FiatCurrenciesInteractor(fiatCurrencyRepository, dispatchers);
  }
}
