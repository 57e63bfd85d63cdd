package com.jalveno.app.sdk.feature.explore.coinchart;

import com.jalveno.app.sdk.feature.explore.coinchart.domain.redux.CoinChartReduxStore;

import mb0.a_2;
import mb0.h_2;

/**
 * Creates an ExploreCoinChartFeatureImpl around a CoinChartReduxStore, its single dependency.
 */
public final class ExploreCoinChartFeatureImpl__Factory implements a_2 {
  @Override
  public  ExploreCoinChartFeatureImpl createInstance(h_2 scope) {
    scope = getTargetScope(scope);
    // A ClassCastException follows if the scope returns something other than a
    // CoinChartReduxStore.
    CoinChartReduxStore store = (CoinChartReduxStore) scope.b(CoinChartReduxStore.class);
    ExploreCoinChartFeatureImpl instance = new ExploreCoinChartFeatureImpl(store);
    return instance;
    }

  @Override
  public boolean hasReleasableAnnotation() {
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
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public  h_2 getTargetScope(h_2 scope) {
    return scope;
  }
}
