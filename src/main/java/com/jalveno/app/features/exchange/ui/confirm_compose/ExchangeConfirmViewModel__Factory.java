/*
 * Builds an ExchangeConfirmViewModel by looking up its eight constructor arguments in the given
 * Toothpick scope, in constructor order, and returns a new instance on every call.
 */
package com.jalveno.app.features.exchange.ui.confirm_compose;

import com.jalveno.app.sdk.api.appevents.AppEventsFeature;
import com.jalveno.app.sdk.api.exchange.factory.ExchangeFeatureFactory;
import com.jalveno.app.sdk.api.themes.ThemesFeature;
import com.jalveno.app.ui.api.addresschoice.UiAddressChoiceFeature;
import com.jalveno.app.ui.api.exchange.calculator.UiExchangeCalculatorFeature;
import com.jalveno.app.ui.api.navigation.topflow.UiTopFlowFeature;
import com.valsarex.system.navigation.FlowRouter;

import toothpick.Factory;
import toothpick.Scope;

public final class ExchangeConfirmViewModel__Factory implements Factory {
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
  public ExchangeConfirmViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The fourth argument is the String bound under the name ExchangeCalcIdName, the same key the
    // flow and calculator view-model factories request. It resolves only if the scope binds a
    // String under that exact name. Lookups run left to right, so a failure at any point stops
    // creation, and the remaining arguments are never requested.
    return new ExchangeConfirmViewModel(targetScope.getInstance(ExchangeFeatureFactory.class), targetScope.getInstance(FlowRouter.class), targetScope.getInstance(AppEventsFeature.class), targetScope.getInstance(String.class, "com.jalveno.app.features.exchange.di.ExchangeCalcIdName"), targetScope.getInstance(UiAddressChoiceFeature.class), targetScope.getInstance(UiExchangeCalculatorFeature.class), targetScope.getInstance(UiTopFlowFeature.class), targetScope.getInstance(ThemesFeature.class));
  }
}
