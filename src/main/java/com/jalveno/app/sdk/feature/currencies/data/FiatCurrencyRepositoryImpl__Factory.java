/*
 * Builds a FiatCurrencyRepositoryImpl from a Toothpick scope. It fetches a
 * FiatCurrenciesDataFeature and a Dispatchers from the given scope and passes them to the
 * constructor. Every annotation query returns false.
 */
package com.jalveno.app.sdk.feature.currencies.data;

import com.jalveno.app.base.domain.dispatchers.Dispatchers;
import com.jalveno.app.sdk.api.currencies.fiat.data.FiatCurrenciesDataFeature;

import toothpick.Factory;
import toothpick.Scope;

public final class FiatCurrencyRepositoryImpl__Factory implements Factory<FiatCurrencyRepositoryImpl> {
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
  public FiatCurrencyRepositoryImpl createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // The repository depends on the data feature's interface type, so it gets whatever this scope
    // binds to FiatCurrenciesDataFeature.
    FiatCurrenciesDataFeature fiatCurrenciesDataFeature = scope.getInstance(FiatCurrenciesDataFeature.class);
    Dispatchers dispatchers = scope.getInstance(Dispatchers.class);
    return new FiatCurrencyRepositoryImpl(fiatCurrenciesDataFeature, dispatchers);
  }
}
