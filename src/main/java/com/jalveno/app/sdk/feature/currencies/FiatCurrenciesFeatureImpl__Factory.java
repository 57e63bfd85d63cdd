/*
 * Builds a FiatCurrenciesFeatureImpl from a Toothpick scope by fetching a ReduxStore there and
 * passing it to the constructor. The target scope is the given scope, and each annotation query
 * returns false.
 */
package com.jalveno.app.sdk.feature.currencies;

import com.jalveno.app.sdk.feature.currencies.domain.redux.ReduxStore;

import toothpick.Factory;
import toothpick.Scope;

public final class FiatCurrenciesFeatureImpl__Factory implements Factory<FiatCurrenciesFeatureImpl> {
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
  public FiatCurrenciesFeatureImpl createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // ReduxStore is the currencies domain.redux class imported above.
    ReduxStore reduxStore = scope.getInstance(ReduxStore.class);
    return new FiatCurrenciesFeatureImpl(reduxStore);
  }
}
