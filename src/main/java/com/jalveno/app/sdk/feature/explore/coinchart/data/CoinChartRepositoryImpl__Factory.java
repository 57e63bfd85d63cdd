/*
 * Builds CoinChartRepositoryImpl for Toothpick. createInstance resolves a named ticker string, the
 * CoinChartApi, a CriticalErrorHandler and Dispatchers from the given scope and passes them to the
 * constructor in that order. The flags all return false, so instances are not cached, and
 * getTargetScope keeps the caller's scope.
 */
package com.jalveno.app.sdk.feature.explore.coinchart.data;

import com.jalveno.app.base.data.network.wrappers.CriticalErrorHandler;
import com.jalveno.app.base.domain.dispatchers.Dispatchers;
import com.jalveno.app.sdk.feature.explore.coinchart.data.network.CoinChartApi;

import toothpick.Factory;
import toothpick.Scope;

public final class CoinChartRepositoryImpl__Factory implements Factory<CoinChartRepositoryImpl> {
  @Override
  public  CoinChartRepositoryImpl createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // The ticker is the String bound under the CoinTickerName qualifier. Resolving this factory in
    // another scope that binds a different string under that name yields a repository built with
    // that string.
    String coinTicker = scope.getInstance(String.class, "com.jalveno.app.sdk.feature.explore.coinchart.di.CoinTickerName");
    CoinChartApi api = scope.getInstance(CoinChartApi.class);
    CriticalErrorHandler criticalErrorHandler = scope.getInstance(CriticalErrorHandler.class);
    Dispatchers dispatchers = scope.getInstance(Dispatchers.class);
    // Nothing is validated before construction, so a null ticker or api from the scope would reach
    // the constructor as is.
    CoinChartRepositoryImpl instance = new CoinChartRepositoryImpl(coinTicker, api, criticalErrorHandler, dispatchers);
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
  public  Scope getTargetScope(Scope scope) {
    return scope;
  }
}
