package com.jalveno.app.features.exchange.ui.base;

import com.jalveno.app.sdk.api.exchange.factory.ExchangeFeatureFactory;
import com.jalveno.app.ui.api.exchange.calculator.UiExchangeCalculatorFeature;
import com.valsarex.system.mvvm.MvvmFlowFragment__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class ExchangeFlowFragment__MemberInjector implements MemberInjector {
  private MemberInjector superMemberInjector = new MvvmFlowFragment__MemberInjector();

  @Override
  public void inject(Object target, Scope scope) {
    this.inject((ExchangeFlowFragment) target, scope);
  }

  public void inject(ExchangeFlowFragment target, Scope scope) {
    // Superclass members go in first, so the MvvmFlowFragment fields are set before this
    // subclass's two fields.
    superMemberInjector.inject(target, scope);
    // These fields are assigned directly, so they must stay visible to this package. Each class
    // key must match its field's type.
    target.uiExchangeCalculatorFeature = scope.getInstance(UiExchangeCalculatorFeature.class);
    target.exchangeFeatureFactory = scope.getInstance(ExchangeFeatureFactory.class);
  }
}
