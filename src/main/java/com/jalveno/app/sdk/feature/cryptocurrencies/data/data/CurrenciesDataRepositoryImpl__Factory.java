/*
 * Supplies CurrenciesDataRepositoryImpl objects to Toothpick. createInstance keeps the requesting
 * scope, resolves four collaborators from it (the currencies API, the dispatchers, the
 * critical-error handler and the persistent store) and passes them to the constructor in that
 * order. Each annotation flag is false, so the factory sets no target scope of its own.
 */
package com.jalveno.app.sdk.feature.cryptocurrencies.data.data;

import com.jalveno.app.base.data.network.wrappers.CriticalErrorHandler;
import com.jalveno.app.base.domain.dispatchers.Dispatchers;
import com.jalveno.app.sdk.feature.cryptocurrencies.data.data.network.CurrenciesApi;
import com.jalveno.app.sdk.feature.cryptocurrencies.data.domain.CurrenciesStorePersistent;

import toothpick.Factory;
import toothpick.Scope;

public final class CurrenciesDataRepositoryImpl__Factory implements Factory {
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
  public CurrenciesDataRepositoryImpl createInstance(Scope scope) {
    scope = getTargetScope(scope);
    CurrenciesApi api = scope.getInstance(CurrenciesApi.class);
    Dispatchers dispatchers = scope.getInstance(Dispatchers.class);
    CriticalErrorHandler criticalErrorHandler = scope.getInstance(CriticalErrorHandler.class);
    CurrenciesStorePersistent storePersistent = scope.getInstance(CurrenciesStorePersistent.class);
    // The four arguments are all distinct types, so putting them in the wrong order fails to
    // compile rather than binding the wrong object.
    return new CurrenciesDataRepositoryImpl(api, dispatchers, criticalErrorHandler, storePersistent);
  }
}
