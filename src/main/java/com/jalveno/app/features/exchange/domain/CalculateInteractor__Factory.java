/*
 * Creates CalculateInteractor instances for Toothpick by combining an ExchangeCalcRepository, a
 * CalculatorAnalyticsInteractor and a GetRegionFeature taken from the requesting scope.
 */
package com.jalveno.app.features.exchange.domain;

import com.jalveno.app.features.exchange.domain.analytics.CalculatorAnalyticsInteractor;
import com.jalveno.app.sdk.api.region.GetRegionFeature;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class CalculateInteractor__Factory implements Factory<CalculateInteractor> {
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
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
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  @SuppressWarnings("CyclomaticComplexity")
  public CalculateInteractor createInstance(Scope scope) {
    // getTargetScope returns the caller's scope, so these three lookups start there, and each call
    // returns a new interactor.
    Scope targetScope = getTargetScope(scope);
    // The repository is requested as ExchangeCalcRepository rather than
    // ExchangeCalcRepositoryImpl, so which object arrives depends on how the scope binds that
    // type.
    CalculateInteractor calculateInteractor =
        new CalculateInteractor(targetScope.getInstance(ExchangeCalcRepository.class),targetScope.getInstance(CalculatorAnalyticsInteractor.class),targetScope.getInstance(GetRegionFeature.class));
    return calculateInteractor;
  }
}
