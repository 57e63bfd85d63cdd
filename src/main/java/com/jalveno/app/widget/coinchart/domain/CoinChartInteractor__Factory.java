/*
 * Builds a CoinChartInteractor for Toothpick by resolving four collaborators from the requesting
 * scope and handing them to its constructor. Toothpick can use this factory when
 * CoinChartViewModelImpl__Factory asks its scope for a CoinChartInteractor, so both objects then
 * read CoinChartWidgetParams from that same scope.
 */
package com.jalveno.app.widget.coinchart.domain;

import toothpick.Factory;
import toothpick.Scope;

public final class CoinChartInteractor__Factory implements Factory<com.jalveno.app.widget.coinchart.domain.CoinChartInteractor> {
  @SuppressWarnings("unchecked")
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @SuppressWarnings("unchecked")
  @Override
  public com.jalveno.app.widget.coinchart.domain.CoinChartInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.jalveno.app.sdk.api.explore.coinchart.storage.ExploreCoinChartFeatures exploreCoinChartFeatures = targetScope.getInstance(com.jalveno.app.sdk.api.explore.coinchart.storage.ExploreCoinChartFeatures.class);
    com.jalveno.app.widget.coinchart.CoinChartWidgetParams coinChartWidgetParams = targetScope.getInstance(com.jalveno.app.widget.coinchart.CoinChartWidgetParams.class);
    com.jalveno.app.sdk.api.envscope.EnvCoroutineScope envCoroutineScope = targetScope.getInstance(com.jalveno.app.sdk.api.envscope.EnvCoroutineScope.class);
    com.jalveno.app.base.domain.dispatchers.Dispatchers dispatchers = targetScope.getInstance(com.jalveno.app.base.domain.dispatchers.Dispatchers.class);
    return new CoinChartInteractor(exploreCoinChartFeatures, coinChartWidgetParams, envCoroutineScope, dispatchers);
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
