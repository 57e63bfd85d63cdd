/*
 * Builds CoinOverviewTooltipInteractor for Toothpick from two values taken from the scope passed
 * in: a String bound under the LogTagName name and a CoinOverviewTooltipRepository.
 */
package com.jalveno.app.sdk.feature.alerts.domain;

import toothpick.Factory;
import toothpick.Scope;

public final class CoinOverviewTooltipInteractor__Factory implements Factory<CoinOverviewTooltipInteractor> {

  @Override
  public CoinOverviewTooltipInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The repository is requested by its interface type, so the interactor receives whichever
    // implementation the scope binds to CoinOverviewTooltipRepository.
    return new CoinOverviewTooltipInteractor(
      targetScope.getInstance(java.lang.String.class, "com.jalveno.app.sdk.feature.alerts.di.LogTagName"),
      targetScope.getInstance(com.jalveno.app.sdk.feature.alerts.domain.CoinOverviewTooltipRepository.class)
    );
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
