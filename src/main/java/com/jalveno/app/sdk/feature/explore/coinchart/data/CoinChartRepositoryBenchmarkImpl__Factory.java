package com.jalveno.app.sdk.feature.explore.coinchart.data;

import android.content.Context;

import settings.ApiSettings;

import mb0.a_2;
import mb0.h_2;

/**
 * Creates a CoinChartRepositoryBenchmarkImpl from ApiSettings and Context. Unlike
 * CoinChartRepositoryImpl, it takes no coin ticker, API, error handler or dispatchers.
 */
public final class CoinChartRepositoryBenchmarkImpl__Factory implements a_2 {
  @Override
  public  CoinChartRepositoryBenchmarkImpl createInstance(h_2 scope) {
    scope = getTargetScope(scope);
    ApiSettings apiSettings = (ApiSettings) scope.b(ApiSettings.class);
    Context context = (Context) scope.b(Context.class);
    CoinChartRepositoryBenchmarkImpl instance = new CoinChartRepositoryBenchmarkImpl(apiSettings, context);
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
