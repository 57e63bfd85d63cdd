/*
 * Builds a CalculatorViewModel from twenty-three values, each looked up in the given Toothpick
 * scope and passed positionally to the constructor. Most are features. One is a String bound under
 * a name, one is the screen's CalculatorScreenParams, and one is a CalculatorAnalyticsInteractor,
 * which has its own factory in the analytics package.
 */
package com.jalveno.app.features.exchange.ui.calculator;

import com.jalveno.app.base.domain.dispatchers.Dispatchers;
import com.jalveno.app.features.exchange.domain.analytics.CalculatorAnalyticsInteractor;
import com.jalveno.app.sdk.api.appevents.AppEventsFeature;
import com.jalveno.app.sdk.api.auth.data.AuthDataFeature;
import com.jalveno.app.sdk.api.auth.login.AuthLoginFeature;
import com.jalveno.app.sdk.api.config.remote.RemoteConfigFeature;
import com.jalveno.app.sdk.api.currencies.crypto.CryptoCurrenciesFeature;
import com.jalveno.app.sdk.api.discounts.DiscountsFeature;
import com.jalveno.app.sdk.api.exchange.factory.ExchangeFeatureFactory;
import com.jalveno.app.sdk.api.history.HistoryDataFeature;
import com.jalveno.app.sdk.api.promos.PromosFeature;
import com.jalveno.app.sdk.api.referafriend.ReferAFriendFeature;
import com.jalveno.app.sdk.api.settings.accountinfo.AccountInfoFeature;
import com.jalveno.app.sdk.api.settings.notificationcenter.NotificationCenterFeature;
import com.jalveno.app.sdk.api.themes.ThemesFeature;
import com.jalveno.app.ui.api.auth.flow.UiAuthFlowFeature;
import com.jalveno.app.ui.api.exchange.choosecurrency.UiExchangeChooseCurrencyFeature;
import com.jalveno.app.ui.api.navigation.topflow.UiTopFlowFeature;
import com.jalveno.app.ui.api.referafriend.UiReferAFriendFeature;
import com.jalveno.app.ui.api.settings.notificationcenter.UiNotificationCenterFeature;
import com.valsarex.system.navigation.FlowRouter;

import toothpick.Factory;
import toothpick.Scope;

public final class CalculatorViewModel__Factory implements Factory {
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
    // Returning the scope unchanged means every lookup in createInstance goes to the caller's
    // scope. That includes CalculatorScreenParams, which carries this screen's input, so that
    // scope or its parents must bind all twenty-three keys.
    return scope;
  }

  @Override
  public CalculatorViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Argument order must match the constructor exactly, and the String requested by the name
    // ExchangeCalcIdName must stay in sixth place. Lookups run left to right, so if one throws,
    // the ones after it never run and no view model is made. Both CalculatorAnalyticsInteractor
    // and AppEventsFeature are requested here. If the interactor is built by its own factory, that
    // factory asks this same scope for AppEventsFeature again.
    return new CalculatorViewModel(targetScope.getInstance(ExchangeFeatureFactory.class), targetScope.getInstance(ReferAFriendFeature.class), targetScope.getInstance(RemoteConfigFeature.class), targetScope.getInstance(PromosFeature.class), targetScope.getInstance(FlowRouter.class), targetScope.getInstance(String.class, "com.jalveno.app.features.exchange.di.ExchangeCalcIdName"), targetScope.getInstance(Dispatchers.class), targetScope.getInstance(CalculatorAnalyticsInteractor.class), targetScope.getInstance(AppEventsFeature.class), targetScope.getInstance(CryptoCurrenciesFeature.class), targetScope.getInstance(UiTopFlowFeature.class), targetScope.getInstance(CalculatorScreenParams.class), targetScope.getInstance(DiscountsFeature.class), targetScope.getInstance(UiReferAFriendFeature.class), targetScope.getInstance(ThemesFeature.class), targetScope.getInstance(AccountInfoFeature.class), targetScope.getInstance(AuthDataFeature.class), targetScope.getInstance(AuthLoginFeature.class), targetScope.getInstance(HistoryDataFeature.class), targetScope.getInstance(NotificationCenterFeature.class), targetScope.getInstance(UiAuthFlowFeature.class), targetScope.getInstance(UiNotificationCenterFeature.class), targetScope.getInstance(UiExchangeChooseCurrencyFeature.class));
  }
}
