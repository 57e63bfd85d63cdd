package com.jalveno.app.features.exchange.ui.base;

import com.jalveno.app.sdk.api.exchange.factory.ExchangeFeatureFactory;
import com.jalveno.app.sdk.api.session.SessionFeature;
import com.jalveno.app.ui.api.exchange.calculator.UiExchangeCalculatorFeature;
import com.jalveno.app.ui.api.navigation.tabs.UiNavigationTabsFeature;
import com.valsarex.system.navigation.FlowRouter;

import mb0.Factory;
import mb0.Scope;

/**
 * Builds the flow view model from the given scope unchanged. All annotation flags are false.
 */
public final class ExchangeFlowViewModel__Factory implements Factory {
  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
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
  public ExchangeFlowViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The seven arguments follow the constructor's parameter order. The String is keyed by the
    // name ExchangeCalcIdName, not by type alone, so it must be bound under that exact name. The
    // calculator and confirm factories use the same name.
    return new ExchangeFlowViewModel((ExchangeFeatureFactory) targetScope.b(ExchangeFeatureFactory.class), (FlowRouter) targetScope.b(FlowRouter.class), (UiExchangeCalculatorFeature) targetScope.b(UiExchangeCalculatorFeature.class), (String) targetScope.a(String.class, "com.jalveno.app.features.exchange.di.ExchangeCalcIdName"), (SessionFeature) targetScope.b(SessionFeature.class), (UiNavigationTabsFeature) targetScope.b(UiNavigationTabsFeature.class), (ExchangeFlowScreenParams) targetScope.b(ExchangeFlowScreenParams.class));
  }
}
