/*
 * Supplies Toothpick with a new CreateAddressViewModel on each request by resolving eight
 * dependencies from the requesting scope and passing them to the constructor. The annotation
 * queries all return false, so nothing is cached or tied to a named scope, and getTargetScope
 * leaves the scope as given. The dependency types and their order match the edit-address factory
 * exactly.
 */
package com.jalveno.app.features.settings.ui.myaddresses.upsert.create;

import com.jalveno.app.base.domain.dispatchers.Dispatchers;
import com.jalveno.app.sdk.api.addresses.AddressesFeature;
import com.jalveno.app.sdk.api.appevents.AppEventsFeature;
import com.jalveno.app.sdk.api.currencies.crypto.CryptoCurrenciesFeature;
import com.jalveno.app.sdk.api.themes.ThemesFeature;
import com.jalveno.app.ui.api.exchange.choosecurrency.UiExchangeChooseCurrencyFeature;
import com.jalveno.app.ui.api.navigation.topflow.UiTopFlowFeature;
import com.valsarex.system.navigation.FlowRouter;

import toothpick.Factory;
import toothpick.Scope;

public final class CreateAddressViewModel__Factory implements Factory {
  /**
   * Not a singleton, so two requests for this view model get two separate objects.
   */
  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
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

  /**
   * Identity mapping: the view model is built in, and looks up its dependencies from, the scope
   * that asked for it.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public CreateAddressViewModel createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // Lookups run top to bottom. A missing binding shows up as an exception at that lookup, before
    // the constructor is reached.
    FlowRouter flowRouter = scope.getInstance(FlowRouter.class);
    AddressesFeature addressesFeature = scope.getInstance(AddressesFeature.class);
    CryptoCurrenciesFeature cryptoCurrenciesFeature = scope.getInstance(CryptoCurrenciesFeature.class);
    AppEventsFeature appEventsFeature = scope.getInstance(AppEventsFeature.class);
    UiTopFlowFeature uiTopFlowFeature = scope.getInstance(UiTopFlowFeature.class);
    Dispatchers dispatchers = scope.getInstance(Dispatchers.class);
    ThemesFeature themesFeature = scope.getInstance(ThemesFeature.class);
    UiExchangeChooseCurrencyFeature uiExchangeChooseCurrencyFeature = scope.getInstance(UiExchangeChooseCurrencyFeature.class);
    // Argument order must match the constructor. Dispatchers sits sixth, between the top-flow
    // feature and the themes feature.
    return new CreateAddressViewModel(flowRouter, addressesFeature, cryptoCurrenciesFeature, appEventsFeature, uiTopFlowFeature, dispatchers, themesFeature, uiExchangeChooseCurrencyFeature);
  }
}
