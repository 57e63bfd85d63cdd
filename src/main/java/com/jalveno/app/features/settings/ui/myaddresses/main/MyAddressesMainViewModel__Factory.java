/*
 * Builds a MyAddressesMainViewModel for the Toothpick injector by taking each of its fourteen
 * constructor dependencies from the scope it is asked from and passing them straight to the
 * constructor. All five annotation queries answer false, so Toothpick keeps no cached copy and
 * runs createInstance again for each request, which gives a fresh view model every time.
 * getTargetScope hands the scope back unchanged, so every lookup starts in whatever scope the
 * caller used.
 */
package com.jalveno.app.features.settings.ui.myaddresses.main;

import com.jalveno.app.base.domain.dispatchers.Dispatchers;
import com.jalveno.app.base.resources.ResourceReader;
import com.jalveno.app.sdk.api.addresses.AddressesFeature;
import com.jalveno.app.sdk.api.appevents.AppEventsFeature;
import com.jalveno.app.sdk.api.auth.login.AuthLoginFeature;
import com.jalveno.app.sdk.api.clipboard.ClipboardFeature;
import com.jalveno.app.sdk.api.currencies.crypto.CryptoCurrenciesFeature;
import com.jalveno.app.sdk.api.exchange.factory.ExchangeFeatureFactory;
import com.jalveno.app.sdk.api.themes.ThemesFeature;
import com.jalveno.app.ui.api.auth.flow.UiAuthFlowFeature;
import com.jalveno.app.ui.api.exchange.flow.UiExchangeFlowFeature;
import com.jalveno.app.ui.api.navigation.tabs.UiNavigationTabsFeature;
import com.jalveno.app.ui.api.navigation.topflow.UiTopFlowFeature;
import com.valsarex.system.navigation.FlowRouter;

import toothpick.Factory;
import toothpick.Scope;

public final class MyAddressesMainViewModel__Factory implements Factory {
  /**
   * False tells Toothpick the view model is not a singleton, so no instance is kept between
   * requests.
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
   * Returns the caller's scope as it is, so the view model is built where the request came from
   * and not in a narrower or wider scope.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public MyAddressesMainViewModel createInstance(Scope scope) {
    // The parameter is reassigned so that every lookup below uses the target scope; with the
    // identity mapping above, the scope stays the same.
    scope = getTargetScope(scope);
    // Each getInstance resolves its type from this scope or a parent. If one lookup throws, no
    // view model is made and the lookups after it never run.
    FlowRouter flowRouter = scope.getInstance(FlowRouter.class);
    AddressesFeature addressesFeature = scope.getInstance(AddressesFeature.class);
    CryptoCurrenciesFeature cryptoCurrenciesFeature = scope.getInstance(CryptoCurrenciesFeature.class);
    ClipboardFeature clipboardFeature = scope.getInstance(ClipboardFeature.class);
    AuthLoginFeature authLoginFeature = scope.getInstance(AuthLoginFeature.class);
    UiAuthFlowFeature uiAuthUiFeature = scope.getInstance(UiAuthFlowFeature.class);
    UiTopFlowFeature uiTopFlowFeature = scope.getInstance(UiTopFlowFeature.class);
    AppEventsFeature appEventsFeature = scope.getInstance(AppEventsFeature.class);
    ResourceReader resourceReader = scope.getInstance(ResourceReader.class);
    Dispatchers dispatchers = scope.getInstance(Dispatchers.class);
    UiExchangeFlowFeature uiExchangeFlowFeature = scope.getInstance(UiExchangeFlowFeature.class);
    ExchangeFeatureFactory exchangeFeatureFactory = scope.getInstance(ExchangeFeatureFactory.class);
    UiNavigationTabsFeature uiNavigationTabsFeature = scope.getInstance(UiNavigationTabsFeature.class);
    ThemesFeature themesFeature = scope.getInstance(ThemesFeature.class);
    // Arguments follow the constructor's parameter order, which is also the order of the lookups
    // above. Adding a dependency means a new lookup here and a matching argument in the same
    // position.
    return new MyAddressesMainViewModel(flowRouter, addressesFeature, cryptoCurrenciesFeature, clipboardFeature, authLoginFeature, uiAuthUiFeature, uiTopFlowFeature, appEventsFeature, resourceReader, dispatchers, uiExchangeFlowFeature, exchangeFeatureFactory, uiNavigationTabsFeature, themesFeature);
  }
}
