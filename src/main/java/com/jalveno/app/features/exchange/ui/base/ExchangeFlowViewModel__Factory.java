/*
 * Builds an ExchangeFlowViewModel from seven values looked up in the given Toothpick scope and
 * passed in constructor order, creating a new object on each call.
 */
package com.jalveno.app.features.exchange.ui.base;

import com.jalveno.app.sdk.api.exchange.factory.ExchangeFeatureFactory;
import com.jalveno.app.sdk.api.session.SessionFeature;
import com.jalveno.app.ui.api.exchange.calculator.UiExchangeCalculatorFeature;
import com.jalveno.app.ui.api.navigation.tabs.UiNavigationTabsFeature;
import com.valsarex.system.navigation.FlowRouter;

import toothpick.Factory;
import toothpick.Scope;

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
    // The fourth argument is the String bound under the name ExchangeCalcIdName, so it resolves
    // only if the scope binds a String under that exact name. The calculator and confirm
    // view-model factories ask for the same key. Lookups run left to right, so if one throws, the
    // later ones never run and no view model is built.
    return new ExchangeFlowViewModel(targetScope.getInstance(ExchangeFeatureFactory.class), targetScope.getInstance(FlowRouter.class), targetScope.getInstance(UiExchangeCalculatorFeature.class), targetScope.getInstance(String.class, "com.jalveno.app.features.exchange.di.ExchangeCalcIdName"), targetScope.getInstance(SessionFeature.class), targetScope.getInstance(UiNavigationTabsFeature.class), targetScope.getInstance(ExchangeFlowScreenParams.class));
  }
}
