/*
 * Creates CoinOverviewTooltipRepositoryImpl for Toothpick, handing its constructor the
 * android.content.Context found in the given scope.
 */
package com.jalveno.app.sdk.feature.alerts.data;

import toothpick.Factory;
import toothpick.Scope;

public final class CoinOverviewTooltipRepositoryImpl__Factory implements Factory<CoinOverviewTooltipRepositoryImpl> {

  @Override
  public CoinOverviewTooltipRepositoryImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    return new CoinOverviewTooltipRepositoryImpl(
      targetScope.getInstance(android.content.Context.class)
    );
  }

  /**
   * With every flag false, Toothpick builds a new repository on each request instead of reusing
   * one. Because getTargetScope returns its argument, lookups stay in the requesting scope.
   */
  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
