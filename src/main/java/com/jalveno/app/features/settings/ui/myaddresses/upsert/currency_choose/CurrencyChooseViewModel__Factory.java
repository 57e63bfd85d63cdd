/*
 * Builds the settings CurrencyChooseViewModel. createInstance takes the scope from getTargetScope,
 * which returns its argument unchanged. It reads six values with scope1.c, keyed by class, and
 * passes them to the constructor by position. All values are fetched and cast before construction,
 * so a ClassCastException leaves nothing built. Compared with the exchange factory, this one adds
 * an AddressesFeature and an OperationType and drops ExchangeCalcStorage, the named String and
 * CurrencyChooseParams.
 */
package com.jalveno.app.features.settings.ui.myaddresses.upsert.currency_choose;

import Vc.a_2;
import Vc.g_2;

public final class CurrencyChooseViewModel__Factory
    implements a_2
{

  public CurrencyChooseViewModel__Factory() {
  }

  public com.jalveno.app.features.settings.ui.myaddresses.upsert.currency_choose.CurrencyChooseViewModel createInstance(final g_2 scope) {
    g_2 scope1 = getTargetScope(scope);
    com.valsarex.system.navigation.FlowRouter flowRouter = (com.valsarex.system.navigation.FlowRouter)scope1.c(com.valsarex.system.navigation.FlowRouter.class);
    com.jalveno.app.sdk.api.currencies.crypto.data.CryptoCurrenciesDataFeature cryptoCurrenciesDataFeature = (com.jalveno.app.sdk.api.currencies.crypto.data.CryptoCurrenciesDataFeature)scope1.c(com.jalveno.app.sdk.api.currencies.crypto.data.CryptoCurrenciesDataFeature.class);
    com.jalveno.app.sdk.api.addresses.AddressesFeature addressesFeature = (com.jalveno.app.sdk.api.addresses.AddressesFeature)scope1.c(com.jalveno.app.sdk.api.addresses.AddressesFeature.class);
    com.jalveno.app.sdk.api.appevents.AppEventsFeature appEventsFeature = (com.jalveno.app.sdk.api.appevents.AppEventsFeature)scope1.c(com.jalveno.app.sdk.api.appevents.AppEventsFeature.class);
    com.jalveno.app.base.domain.dispatchers.Dispatchers dispatchers = (com.jalveno.app.base.domain.dispatchers.Dispatchers)scope1.c(com.jalveno.app.base.domain.dispatchers.Dispatchers.class);
    // OperationType is fetched from the scope like the values above. It is the only type from this
    // factory's own package, and it is passed last.
    com.jalveno.app.features.settings.ui.myaddresses.upsert.currency_choose.OperationType operationType = (com.jalveno.app.features.settings.ui.myaddresses.upsert.currency_choose.OperationType)scope1.c(com.jalveno.app.features.settings.ui.myaddresses.upsert.currency_choose.OperationType.class);
    // Argument order follows the constructor's declared parameters. addressesFeature sits between
    // cryptoCurrenciesDataFeature and appEventsFeature.
    return new com.jalveno.app.features.settings.ui.myaddresses.upsert.currency_choose.CurrencyChooseViewModel(
            flowRouter,
            cryptoCurrenciesDataFeature,
            addressesFeature,
            appEventsFeature,
            dispatchers,
            operationType);
  }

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
