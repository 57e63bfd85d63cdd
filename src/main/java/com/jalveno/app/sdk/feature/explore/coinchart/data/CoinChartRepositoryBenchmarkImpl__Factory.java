/*
 * Builds CoinChartRepositoryBenchmarkImpl for Toothpick from a Moshi JSON instance and an Android
 * Context, both resolved from the scope handed to createInstance.
 */
package com.jalveno.app.sdk.feature.explore.coinchart.data;

import android.content.Context;
import com.squareup.moshi.Moshi;

import toothpick.Factory;
import toothpick.Scope;

public final class CoinChartRepositoryBenchmarkImpl__Factory implements Factory<CoinChartRepositoryBenchmarkImpl> {
  @Override
  public boolean hasReleasableAnnotation() {
    // All five flags are false, so each request constructs a new repository from the requesting
    // scope's bindings.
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
  public CoinChartRepositoryBenchmarkImpl createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // Moshi is resolved first and Context second, matching the constructor's parameter order.
    Moshi moshi = scope.getInstance(Moshi.class);
    Context context = scope.getInstance(Context.class);
    return new CoinChartRepositoryBenchmarkImpl(moshi, context);
  }
}
