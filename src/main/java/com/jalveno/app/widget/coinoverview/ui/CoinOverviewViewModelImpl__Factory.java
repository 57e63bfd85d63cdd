/*
 * Builds a CoinOverviewViewModelImpl for Toothpick out of eleven collaborators resolved from the
 * requesting scope. They include coin info and chart storage features, buy, exchange, custom-tab
 * and market-stats UI features, a FlowRouter and a CoinOverviewWidgetParams, all passed straight
 * to the constructor. No annotation flag is set, so the factory asks for no scope and no caching.
 */
package com.jalveno.app.widget.coinoverview.ui;

import toothpick.Factory;
import toothpick.Scope;

public final class CoinOverviewViewModelImpl__Factory implements Factory<com.jalveno.app.widget.coinoverview.ui.CoinOverviewViewModelImpl> {
  @SuppressWarnings("unchecked")
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @SuppressWarnings("unchecked")
  @Override
  public com.jalveno.app.widget.coinoverview.ui.CoinOverviewViewModelImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.jalveno.app.sdk.api.explore.coininfo.storage.ExploreCoinInfoFeatures exploreCoinInfoFeatures = targetScope.getInstance(com.jalveno.app.sdk.api.explore.coininfo.storage.ExploreCoinInfoFeatures.class);
    com.jalveno.app.sdk.api.explore.coinchart.storage.ExploreCoinChartFeatures exploreCoinChartFeatures = targetScope.getInstance(com.jalveno.app.sdk.api.explore.coinchart.storage.ExploreCoinChartFeatures.class);
    com.jalveno.app.sdk.api.languages.LanguagesFeature languagesFeature = targetScope.getInstance(com.jalveno.app.sdk.api.languages.LanguagesFeature.class);
    com.jalveno.app.ui.api.customtabs.UiCustomTabsFeature uiCustomTabsFeature = targetScope.getInstance(com.jalveno.app.ui.api.customtabs.UiCustomTabsFeature.class);
    com.jalveno.app.ui.api.buy.flow.UiBuyFlowFeature uiBuyFlowFeature = targetScope.getInstance(com.jalveno.app.ui.api.buy.flow.UiBuyFlowFeature.class);
    com.jalveno.app.ui.api.exchange.flow.UiExchangeFlowFeature uiExchangeFlowFeature = targetScope.getInstance(com.jalveno.app.ui.api.exchange.flow.UiExchangeFlowFeature.class);
    com.jalveno.app.ui.api.explore.marketstats.UiExploreMarketStatsFeature uiExploreMarketStatsFeature = targetScope.getInstance(com.jalveno.app.ui.api.explore.marketstats.UiExploreMarketStatsFeature.class);
    com.jalveno.app.sdk.api.appevents.AppEventsFeature appEventsFeature = targetScope.getInstance(com.jalveno.app.sdk.api.appevents.AppEventsFeature.class);
    // Comes from the valsarex navigation package rather than a jalveno one, but is resolved the
    // same way by type.
    com.valsarex.system.navigation.FlowRouter flowRouter = targetScope.getInstance(com.valsarex.system.navigation.FlowRouter.class);
    com.jalveno.app.base.domain.dispatchers.Dispatchers dispatchers = targetScope.getInstance(com.jalveno.app.base.domain.dispatchers.Dispatchers.class);
    // Params are fetched last, matching their last place in the constructor call.
    com.jalveno.app.widget.coinoverview.CoinOverviewWidgetParams coinOverviewWidgetParams = targetScope.getInstance(com.jalveno.app.widget.coinoverview.CoinOverviewWidgetParams.class);
    return new CoinOverviewViewModelImpl(exploreCoinInfoFeatures, exploreCoinChartFeatures, languagesFeature, uiCustomTabsFeature, uiBuyFlowFeature, uiExchangeFlowFeature, uiExploreMarketStatsFeature, appEventsFeature, flowRouter, dispatchers, coinOverviewWidgetParams);
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
