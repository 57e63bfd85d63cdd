/*
 * Supplies CryptoCurrenciesFeatureImpl objects to Toothpick by fetching a CurrenciesReduxStore
 * from the requesting scope and passing it to the constructor. Every annotation check returns
 * false and getTargetScope returns its argument, so the object is built in whichever scope asked
 * for it.
 */
package com.jalveno.app.sdk.feature.cryptocurrencies;

import com.jalveno.app.sdk.feature.cryptocurrencies.domain.redux.CurrenciesReduxStore;

import toothpick.Factory;
import toothpick.Scope;

public final class CryptoCurrenciesFeatureImpl__Factory implements Factory {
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
  public CryptoCurrenciesFeatureImpl createInstance(Scope scope) {
    scope = getTargetScope(scope);
    CurrenciesReduxStore store = scope.getInstance(CurrenciesReduxStore.class);
    return new CryptoCurrenciesFeatureImpl(store);
  }
}
