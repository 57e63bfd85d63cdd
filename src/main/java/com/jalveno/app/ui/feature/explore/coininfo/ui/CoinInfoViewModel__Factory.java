/*
 * Assembles a CoinInfoViewModel for Toothpick by resolving sixteen dependencies from the target
 * scope and passing them by position to its constructor. They are feature objects for coin info,
 * charts, coin news, filters, crypto currencies, alerts, languages, watchlist, bookmarks, app
 * events and themes, plus a FlowRouter, the screen params and three UI features for target alerts,
 * movement alerts and coin info. All five annotation flags are false, so each createInstance call
 * builds a new view model in the scope it receives.
 */
package com.jalveno.app.ui.feature.explore.coininfo.ui;

import com.jalveno.app.sdk.api.alerts.storage.AlertsFeatures;
import com.jalveno.app.sdk.api.appevents.AppEventsFeature;
import com.jalveno.app.sdk.api.currencies.crypto.CryptoCurrenciesFeature;
import com.jalveno.app.sdk.api.explore.coinchart.storage.ExploreCoinChartFeatures;
import com.jalveno.app.sdk.api.explore.coininfo.storage.ExploreCoinInfoFeatures;
import com.jalveno.app.sdk.api.explore.main.filter.ExploreMainFilterFeature;
import com.jalveno.app.sdk.api.explore.news.coin.storage.ExploreNewsCoinFeatures;
import com.jalveno.app.sdk.api.languages.LanguagesFeature;
import com.jalveno.app.sdk.api.themes.ThemesFeature;
import com.jalveno.app.sdk.feature.explore.watchlist.api.WatchlistFeature;
import com.jalveno.app.sdk.feature.news.bookmarks.api.NewsBookmarksFeature;
import com.jalveno.app.ui.api.alerts.movement.UiMovementAlertFeature;
import com.jalveno.app.ui.api.alerts.target.UiTargetAlertFeature;
import com.jalveno.app.ui.api.explore.coininfo.UiExploreCoinInfoFeature;
import com.valsarex.system.navigation.FlowRouter;

import toothpick.Factory;
import toothpick.Scope;

public final class CoinInfoViewModel__Factory implements Factory {
  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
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

  /**
   * The target scope is the caller's own scope, so whichever CoinInfoScreenParams is bound there
   * is the one the view model receives.
   */
  @Override
  public Scope getTargetScope(Scope registryOfRootScope) {
    return registryOfRootScope;
  }

  @Override
  public CoinInfoViewModel createInstance(Scope registryOfRootScope) {
    Scope scope = getTargetScope(registryOfRootScope);
    // Each lookup returns the requested type. A mismatch throws ClassCastException,
    // and no view model is created.
    ExploreCoinInfoFeatures exploreCoinInfoFeatures = scope.getInstance(ExploreCoinInfoFeatures.class);
    ExploreCoinChartFeatures exploreCoinChartFeatures = scope.getInstance(ExploreCoinChartFeatures.class);
    ExploreNewsCoinFeatures exploreNewsCoinFeatures = scope.getInstance(ExploreNewsCoinFeatures.class);
    ExploreMainFilterFeature exploreMainFilterFeature = scope.getInstance(ExploreMainFilterFeature.class);
    CryptoCurrenciesFeature cryptoCurrenciesFeature = scope.getInstance(CryptoCurrenciesFeature.class);
    AlertsFeatures alertsFeatures = scope.getInstance(AlertsFeatures.class);
    LanguagesFeature languagesFeature = scope.getInstance(LanguagesFeature.class);
    WatchlistFeature watchlistFeature = scope.getInstance(WatchlistFeature.class);
    NewsBookmarksFeature newsBookmarksFeature = scope.getInstance(NewsBookmarksFeature.class);
    AppEventsFeature appEventsFeature = scope.getInstance(AppEventsFeature.class);
    FlowRouter flowRouter = scope.getInstance(FlowRouter.class);
    // Screen params come from the same scope as the shared features; counting from the first
    // lookup, they reach the constructor as its twelfth argument.
    CoinInfoScreenParams coinInfoScreenParams = scope.getInstance(CoinInfoScreenParams.class);
    ThemesFeature themesFeature = scope.getInstance(ThemesFeature.class);
    UiTargetAlertFeature uiTargetAlertFeature = scope.getInstance(UiTargetAlertFeature.class);
    UiMovementAlertFeature uiMovementAlertFeature = scope.getInstance(UiMovementAlertFeature.class);
    UiExploreCoinInfoFeature uiExploreCoinInfoFeature = scope.getInstance(UiExploreCoinInfoFeature.class);
    // Arguments go in the same order as the lookups above, and that order must match
    // CoinInfoViewModel's parameter list.
    return new CoinInfoViewModel(exploreCoinInfoFeatures, exploreCoinChartFeatures, exploreNewsCoinFeatures, exploreMainFilterFeature, cryptoCurrenciesFeature, alertsFeatures, languagesFeature, watchlistFeature, newsBookmarksFeature, appEventsFeature, flowRouter, coinInfoScreenParams, themesFeature, uiTargetAlertFeature, uiMovementAlertFeature, uiExploreCoinInfoFeature);
  }
}
