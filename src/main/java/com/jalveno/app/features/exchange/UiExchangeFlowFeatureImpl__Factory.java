/*
 * Creates UiExchangeFlowFeatureImpl instances for Toothpick and gives each one the
 * ExchangeFeatureFactory resolved through the requesting scope.
 */
package com.jalveno.app.features.exchange;

import com.jalveno.app.sdk.api.exchange.factory.ExchangeFeatureFactory;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class UiExchangeFlowFeatureImpl__Factory implements Factory<UiExchangeFlowFeatureImpl> {
  /**
   * Returns the scope it is given, so createInstance resolves ExchangeFeatureFactory starting from
   * the caller's own scope.
   */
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
  public UiExchangeFlowFeatureImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // A fresh UiExchangeFlowFeatureImpl is built on each call. Whether the ExchangeFeatureFactory
    // it receives is shared depends on how that type is bound in the scope.
    UiExchangeFlowFeatureImpl uiExchangeFlowFeatureImpl =
        new UiExchangeFlowFeatureImpl(targetScope.getInstance(ExchangeFeatureFactory.class));
    return uiExchangeFlowFeatureImpl;
  }
}
