/*
 * Builds a FiatCurrenciesDataRepositoryImpl from a Toothpick scope. It fetches a FiatCurrencyApi,
 * a CriticalErrorHandler and a Dispatchers from the given scope, in that order, and passes them to
 * the constructor. Every annotation query returns false.
 */
package com.jalveno.app.sdk.feature.currencies.data.data;

import com.jalveno.app.base.data.network.wrappers.CriticalErrorHandler;
import com.jalveno.app.base.domain.dispatchers.Dispatchers;
import com.jalveno.app.sdk.feature.currencies.data.data.network.FiatCurrencyApi;

import toothpick.Factory;
import toothpick.Scope;

public final class FiatCurrenciesDataRepositoryImpl__Factory implements Factory<FiatCurrenciesDataRepositoryImpl> {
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
  public FiatCurrenciesDataRepositoryImpl createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // All three lookups run in the same scope; if any of them fails, no repository is made.
    FiatCurrencyApi fiatCurrencyApi = scope.getInstance(FiatCurrencyApi.class);
    CriticalErrorHandler criticalErrorHandler = scope.getInstance(CriticalErrorHandler.class);
    Dispatchers dispatchers = scope.getInstance(Dispatchers.class);
    return new FiatCurrenciesDataRepositoryImpl(fiatCurrencyApi, criticalErrorHandler, dispatchers);
  }
}
