/*
 * Builds the exchange CurrencyChooseViewModel in one pass. createInstance takes the scope from
 * getTargetScope, reads seven values from it and hands them to the constructor by position. Six
 * values come from scope1.c, keyed by class alone. The String comes from scope1.a, keyed by a
 * class and a name. Every value is fetched and cast before the constructor runs, so a
 * ClassCastException on any of them means no view model is built.
 */
package com.jalveno.app.features.exchange.ui.currency_choose;

import Vc.a_2;
import Vc.g_2;

public final class CurrencyChooseViewModel__Factory
    implements a_2
{

  public CurrencyChooseViewModel__Factory() {
  }

  public com.jalveno.app.features.exchange.ui.currency_choose.CurrencyChooseViewModel createInstance(final g_2 scope) {
    g_2 scope1 = getTargetScope(scope);
    com.valsarex.system.navigation.FlowRouter flowRouter = (com.valsarex.system.navigation.FlowRouter)scope1.c(com.valsarex.system.navigation.FlowRouter.class);
    com.jalveno.app.features.exchange.domain.ExchangeCalcStorage exchangeCalcStorage = (com.jalveno.app.features.exchange.domain.ExchangeCalcStorage)scope1.c(com.jalveno.app.features.exchange.domain.ExchangeCalcStorage.class);
    // This is the only value fetched by name as well as class. It is passed third, after
    // exchangeCalcStorage.
    String s = (String)scope1.a(String.class, "com.jalveno.app.features.exchange.di.ExchangeCalcIdName");
    com.jalveno.app.sdk.api.currencies.crypto.data.CryptoCurrenciesDataFeature cryptoCurrenciesDataFeature = (com.jalveno.app.sdk.api.currencies.crypto.data.CryptoCurrenciesDataFeature)scope1.c(com.jalveno.app.sdk.api.currencies.crypto.data.CryptoCurrenciesDataFeature.class);
    com.jalveno.app.sdk.api.appevents.AppEventsFeature appEventsFeature = (com.jalveno.app.sdk.api.appevents.AppEventsFeature)scope1.c(com.jalveno.app.sdk.api.appevents.AppEventsFeature.class);
    com.jalveno.app.base.domain.dispatchers.Dispatchers dispatchers = (com.jalveno.app.base.domain.dispatchers.Dispatchers)scope1.c(com.jalveno.app.base.domain.dispatchers.Dispatchers.class);
    com.jalveno.app.features.exchange.ui.currency_choose.CurrencyChooseParams currencyChooseParams = (com.jalveno.app.features.exchange.ui.currency_choose.CurrencyChooseParams)scope1.c(com.jalveno.app.features.exchange.ui.currency_choose.CurrencyChooseParams.class);
    // Arguments are passed by position, in the order the constructor declares its parameters. The
    // String must stay third and currencyChooseParams last.
    return new com.jalveno.app.features.exchange.ui.currency_choose.CurrencyChooseViewModel(
            flowRouter,
            exchangeCalcStorage,
            s,
            cryptoCurrenciesDataFeature,
            appEventsFeature,
            dispatchers,
            currencyChooseParams);
  }

  /**
   * Returns its argument unchanged, so all seven values come from the caller's own scope.
   */
  public g_2 getTargetScope(final g_2 scope) {
    return scope;
  }

  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  public boolean hasReleasableAnnotation() {
    return false;
  }

  public boolean hasScopeAnnotation() {
    return false;
  }

  public boolean hasSingletonAnnotation() {
    return false;
  }
}
