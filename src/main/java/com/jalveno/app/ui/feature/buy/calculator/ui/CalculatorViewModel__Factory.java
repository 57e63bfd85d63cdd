/*
 * Builds CalculatorViewModel for Toothpick by resolving twenty-one constructor arguments from one
 * scope and passing them in constructor order. Besides a BuyCalcIdName-qualified String, it pulls
 * SDK features for buy calculators, providers, discounts, banners, remote config, login, themes
 * and app events, along with UI features for confirm, countries, states, currencies, crypto
 * currencies, custom tabs, auth flow and top flow. It also takes Dispatchers, a FlowRouter, an
 * ActivityContextHolder and a CalculatorScreenParams value. No annotation flag is set, so each
 * call constructs a new view model.
 */
package com.jalveno.app.ui.feature.buy.calculator.ui;

import toothpick.Factory;
import toothpick.Scope;

import com.jalveno.app.base.domain.dispatchers.Dispatchers;
import com.jalveno.app.base.presentation.ActivityContextHolder;
import com.jalveno.app.sdk.api.appevents.AppEventsFeature;
import com.jalveno.app.sdk.api.auth.login.AuthLoginFeature;
import com.jalveno.app.sdk.api.buy.buybanner.BuyBannerFeature;
import com.jalveno.app.sdk.api.buy.calculators.BuyCalculatorsFeature;
import com.jalveno.app.sdk.api.buy.discounts.BuyDiscountsFeature;
import com.jalveno.app.sdk.api.buy.providers.BuyProvidersFeature;
import com.jalveno.app.sdk.api.config.remote.RemoteConfigFeature;
import com.jalveno.app.sdk.api.themes.ThemesFeature;
import com.jalveno.app.ui.api.auth.flow.UiAuthFlowFeature;
import com.jalveno.app.ui.api.buy.confirm.UiBuyConfirmFeature;
import com.jalveno.app.ui.api.buy.countries.UiBuyCountriesFeature;
import com.jalveno.app.ui.api.buy.countries.UiBuyCountryStatesFeature;
import com.jalveno.app.ui.api.currency.buycrypto.UiBuyCryptoCurrencyFeature;
import com.jalveno.app.ui.api.currency.fiat.UiCurrencyFeature;
import com.jalveno.app.ui.api.customtabs.UiCustomTabsFeature;
import com.jalveno.app.ui.api.navigation.topflow.UiTopFlowFeature;
import com.valsarex.system.navigation.FlowRouter;

public final class CalculatorViewModel__Factory implements Factory {
  @Override
  public CalculatorViewModel createInstance(Scope scope) {
    // Resolving the target scope once sends every lookup to the same scope, so that scope or its
    // parents must supply all twenty-one types, including CalculatorScreenParams, which is
    // requested by class with no qualifier name.
    Scope targetScope = getTargetScope(scope);
    // The String is the only lookup tied to a qualifier name, the same BuyCalcIdName used by
    // BuyBottomSheetViewModel__Factory, so both view models built from one scope receive the same
    // String; any new constructor parameter needs a matching lookup at the same position here.
    return new CalculatorViewModel(
        targetScope.getInstance(java.lang.String.class, "com.jalveno.app.ui.api.buy.base.entity.BuyCalcIdName"),
        targetScope.getInstance(BuyCalculatorsFeature.class),
        targetScope.getInstance(Dispatchers.class),
        targetScope.getInstance(UiBuyConfirmFeature.class),
        targetScope.getInstance(FlowRouter.class),
        targetScope.getInstance(UiBuyCountriesFeature.class),
        targetScope.getInstance(UiCurrencyFeature.class),
        targetScope.getInstance(UiBuyCryptoCurrencyFeature.class),
        targetScope.getInstance(UiBuyCountryStatesFeature.class),
        targetScope.getInstance(UiTopFlowFeature.class),
        targetScope.getInstance(ActivityContextHolder.class),
        targetScope.getInstance(AppEventsFeature.class),
        targetScope.getInstance(CalculatorScreenParams.class),
        targetScope.getInstance(UiCustomTabsFeature.class),
        targetScope.getInstance(BuyBannerFeature.class),
        targetScope.getInstance(BuyProvidersFeature.class),
        targetScope.getInstance(RemoteConfigFeature.class),
        targetScope.getInstance(BuyDiscountsFeature.class),
        targetScope.getInstance(AuthLoginFeature.class),
        targetScope.getInstance(UiAuthFlowFeature.class),
        targetScope.getInstance(ThemesFeature.class)
        );
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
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
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
