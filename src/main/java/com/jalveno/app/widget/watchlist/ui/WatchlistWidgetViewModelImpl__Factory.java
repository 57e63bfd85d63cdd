/*
 * Builds a WatchlistWidgetViewModelImpl by looking up its nine constructor dependencies in the
 * scope Toothpick asks from. getTargetScope returns that scope unchanged, so every dependency must
 * be resolvable from the requesting scope. createInstance resolves the dependencies one at a time
 * and passes them to the constructor in the same order. The class's five annotation checks only
 * tell Toothpick how to treat the result, and they hold no state.
 */
package com.jalveno.app.widget.watchlist.ui;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Creates a new WatchlistWidgetViewModelImpl per request. All flags are false, so instances are
 * never cached or released through this factory.
 */
public final class WatchlistWidgetViewModelImpl__Factory implements Factory<com.jalveno.app.widget.watchlist.ui.WatchlistWidgetViewModelImpl> {
  /**
   * The requesting scope itself is the target, so lookups use whatever the caller's scope and its
   * parents bind, not a scope named by an annotation.
   */
  @SuppressWarnings("unchecked")
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @SuppressWarnings("unchecked")
  @Override
  public com.jalveno.app.widget.watchlist.ui.WatchlistWidgetViewModelImpl createInstance(Scope scope) {
    // Dependencies are looked up in argument order. If a lookup fails, its exception propagates
    // before the constructor runs, so no partly built view model comes back.
    Scope targetScope = getTargetScope(scope);
    com.jalveno.app.base.domain.dispatchers.Dispatchers dispatchers = targetScope.getInstance(com.jalveno.app.base.domain.dispatchers.Dispatchers.class);
    com.valsarex.system.navigation.FlowRouter flowRouter = targetScope.getInstance(com.valsarex.system.navigation.FlowRouter.class);
    com.jalveno.app.sdk.feature.explore.watchlist.api.WatchlistFeature watchlistFeature = targetScope.getInstance(com.jalveno.app.sdk.feature.explore.watchlist.api.WatchlistFeature.class);
    com.jalveno.app.ui.api.explore.watchlist.UiExploreWatchlistFeature uiExploreWatchlistFeature = targetScope.getInstance(com.jalveno.app.ui.api.explore.watchlist.UiExploreWatchlistFeature.class);
    com.jalveno.app.ui.api.explore.coininfo.UiExploreCoinInfoFeature uiExploreCoinInfoFeature = targetScope.getInstance(com.jalveno.app.ui.api.explore.coininfo.UiExploreCoinInfoFeature.class);
    com.jalveno.app.sdk.api.appevents.AppEventsFeature appEventsFeature = targetScope.getInstance(com.jalveno.app.sdk.api.appevents.AppEventsFeature.class);
    com.jalveno.app.sdk.api.auth.data.AuthDataFeature authDataFeature = targetScope.getInstance(com.jalveno.app.sdk.api.auth.data.AuthDataFeature.class);
    com.jalveno.app.sdk.api.auth.login.AuthLoginFeature authLoginFeature = targetScope.getInstance(com.jalveno.app.sdk.api.auth.login.AuthLoginFeature.class);
    com.jalveno.app.sdk.api.themes.ThemesFeature themesFeature = targetScope.getInstance(com.jalveno.app.sdk.api.themes.ThemesFeature.class);
    // Each argument has a distinct type, so a reordered or added constructor parameter fails to
    // compile here instead of wiring the wrong feature.
    return new WatchlistWidgetViewModelImpl(dispatchers, flowRouter, watchlistFeature, uiExploreWatchlistFeature, uiExploreCoinInfoFeature, appEventsFeature, authDataFeature, authLoginFeature, themesFeature);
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
