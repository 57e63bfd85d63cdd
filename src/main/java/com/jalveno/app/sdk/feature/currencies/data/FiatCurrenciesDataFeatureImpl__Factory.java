/*
 * Builds a FiatCurrenciesDataFeatureImpl from a Toothpick scope by fetching a
 * FiatCurrenciesLoadInteractor there and passing it to the constructor. The target scope is the
 * given scope, and all five annotation queries return false.
 */
package com.jalveno.app.sdk.feature.currencies.data;

import com.jalveno.app.sdk.feature.currencies.data.domain.FiatCurrenciesLoadInteractor;

import toothpick.Factory;
import toothpick.Scope;

public final class FiatCurrenciesDataFeatureImpl__Factory implements Factory<FiatCurrenciesDataFeatureImpl> {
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
  public FiatCurrenciesDataFeatureImpl createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // The interactor comes from the data.domain package, and its own dependencies must also be
    // resolvable in this scope.
    FiatCurrenciesLoadInteractor fiatCurrenciesLoadInteractor = scope.getInstance(FiatCurrenciesLoadInteractor.class);
    return new FiatCurrenciesDataFeatureImpl(fiatCurrenciesLoadInteractor);
  }
}
