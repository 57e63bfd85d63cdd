/*
 * Supplies CurrenciesReduxStore objects to Toothpick. createInstance keeps the requesting scope
 * and resolves three collaborators from it: an InitialStateInteractor, a ReduxCoroutineScope and
 * the feature-level CurrenciesLoadInteractor. They go to the constructor in that order.
 */
package com.jalveno.app.sdk.feature.cryptocurrencies.domain.redux;

import com.jalveno.app.sdk.api.reduxscope.ReduxCoroutineScope;
import com.jalveno.app.sdk.feature.cryptocurrencies.domain.CurrenciesLoadInteractor;
import com.jalveno.app.sdk.feature.cryptocurrencies.domain.InitialStateInteractor;

import toothpick.Factory;
import toothpick.Scope;

public final class CurrenciesReduxStore__Factory implements Factory {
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
  public CurrenciesReduxStore createInstance(Scope scope) {
    scope = getTargetScope(scope);
    InitialStateInteractor initialStateInteractor = scope.getInstance(InitialStateInteractor.class);
    ReduxCoroutineScope coroutineScope = scope.getInstance(ReduxCoroutineScope.class);
    // This is the domain-package CurrenciesLoadInteractor, built from a
    // CryptoCurrenciesDataFeature, not the data-layer one that takes a repository and dispatchers.
    CurrenciesLoadInteractor loadInteractor = scope.getInstance(CurrenciesLoadInteractor.class);
    return new CurrenciesReduxStore(initialStateInteractor, coroutineScope, loadInteractor);
  }
}
