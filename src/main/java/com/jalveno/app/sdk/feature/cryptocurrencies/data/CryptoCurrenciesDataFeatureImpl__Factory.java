/*
 * Supplies CryptoCurrenciesDataFeatureImpl objects to Toothpick: createInstance uses the
 * requesting scope as is, looks up a CurrenciesLoadInteractor from the data.domain package, and
 * passes it to the constructor.
 */
package com.jalveno.app.sdk.feature.cryptocurrencies.data;

import com.jalveno.app.sdk.feature.cryptocurrencies.data.domain.CurrenciesLoadInteractor;

import toothpick.Factory;
import toothpick.Scope;

public final class CryptoCurrenciesDataFeatureImpl__Factory implements Factory {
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
  public CryptoCurrenciesDataFeatureImpl createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // This is the data-layer CurrenciesLoadInteractor, not the same-named class in the feature's
    // domain package, which takes a CryptoCurrenciesDataFeature instead of a repository.
    CurrenciesLoadInteractor loadInteractor = scope.getInstance(CurrenciesLoadInteractor.class);
    return new CryptoCurrenciesDataFeatureImpl(loadInteractor);
  }
}
