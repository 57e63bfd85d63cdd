/*
 * Supplies the feature-level CurrenciesLoadInteractor to Toothpick: createInstance keeps the
 * requesting scope, resolves a CryptoCurrenciesDataFeature from the api package, and passes it to
 * the constructor.
 */
package com.jalveno.app.sdk.feature.cryptocurrencies.domain;

import com.jalveno.app.sdk.api.currencies.crypto.data.CryptoCurrenciesDataFeature;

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
    // Asking for the data feature's API type rather than a concrete class leaves the choice of
    // implementation to the scope's bindings.
    CryptoCurrenciesDataFeature dataFeature = scope.getInstance(CryptoCurrenciesDataFeature.class);
    return new CurrenciesLoadInteractor(dataFeature);
  }
}
