/*
 * Creates an EditAddressViewModel on each Toothpick request, fetching eight dependencies from the
 * calling scope and handing them to the constructor in a fixed order. Every annotation query
 * answers false, so Toothpick holds no shared instance. The inputs are the same types, in the same
 * order, as those of the create-address factory.
 */
package com.jalveno.app.features.settings.ui.myaddresses.upsert.edit;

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

public final class EditAddressViewModel__Factory implements Factory {
  /**
   * No singleton: each createInstance call returns a distinct view model, so one edit screen never
   * reuses another's instance.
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
   * The scope passed in is the scope used, so dependencies come from the requester's scope chain.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public EditAddressViewModel createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // Each lookup either returns an instance or throws, and a throw stops construction before the
    // view model exists.
    FlowRouter flowRouter = scope.getInstance(FlowRouter.class);
    AddressesFeature addressesFeature = scope.getInstance(AddressesFeature.class);
    CryptoCurrenciesFeature cryptoCurrenciesFeature = scope.getInstance(CryptoCurrenciesFeature.class);
    AppEventsFeature appEventsFeature = scope.getInstance(AppEventsFeature.class);
    UiTopFlowFeature uiTopFlowFeature = scope.getInstance(UiTopFlowFeature.class);
    Dispatchers dispatchers = scope.getInstance(Dispatchers.class);
    ThemesFeature themesFeature = scope.getInstance(ThemesFeature.class);
    UiExchangeChooseCurrencyFeature uiExchangeChooseCurrencyFeature = scope.getInstance(UiExchangeChooseCurrencyFeature.class);
    // The argument positions must line up with the constructor parameters; the order here mirrors
    // the lookups above.
    return new EditAddressViewModel(flowRouter, addressesFeature, cryptoCurrenciesFeature, appEventsFeature, uiTopFlowFeature, dispatchers, themesFeature, uiExchangeChooseCurrencyFeature);
  }
}
