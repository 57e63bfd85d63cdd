/*
 * Toothpick factory for ExploreCoinChartFeatureImpl. createInstance, declared last, resolves a
 * CoinChartReduxStore and wraps it in a new feature object. The flags return false, and
 * getTargetScope returns its input.
 */
package com.jalveno.app.sdk.feature.explore.coinchart;

import com.jalveno.app.sdk.feature.explore.coinchart.domain.redux.CoinChartReduxStore;

import toothpick.Factory;
import toothpick.Scope;

public final class ExploreCoinChartFeatureImpl__Factory implements Factory<ExploreCoinChartFeatureImpl> {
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
  public ExploreCoinChartFeatureImpl createInstance(Scope scope) {
    // This is called before the lookup so the store comes from the target scope, which here is the
    // scope passed in.
    scope = getTargetScope(scope);
    CoinChartReduxStore coinChartReduxStore = scope.getInstance(CoinChartReduxStore.class);
    return new ExploreCoinChartFeatureImpl(coinChartReduxStore);
  }
}
