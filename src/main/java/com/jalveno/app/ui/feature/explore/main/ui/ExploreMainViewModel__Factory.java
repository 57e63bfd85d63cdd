/*
 * Assembles an ExploreMainViewModel for Toothpick from thirty constructor arguments, each fetched
 * from the scope handed to createInstance and passed in the constructor's order. getTargetScope
 * leaves that scope unchanged, so every binding must be reachable from it or its parents. All
 * lookups run before the constructor, so one that throws leaves no view model behind. The five
 * annotation flags report false, so the factory itself adds no singleton caching, no releasing and
 * no choice of scope.
 */
package com.jalveno.app.ui.feature.explore.main.ui;

import com.jalveno.app.base.domain.dispatchers.Dispatchers;
import com.jalveno.app.sdk.api.appevents.AppEventsFeature;
import com.jalveno.app.sdk.api.auth.data.AuthDataFeature;
import com.jalveno.app.sdk.api.auth.login.AuthLoginFeature;
import com.jalveno.app.sdk.api.config.remote.RemoteConfigFeature;
import com.jalveno.app.sdk.api.currencies.crypto.CryptoCurrenciesFeature;
import com.jalveno.app.sdk.api.deeplink.DeeplinkFeature;
import com.jalveno.app.sdk.api.explore.main.ExploreFeature;
import com.jalveno.app.sdk.api.explore.main.filter.ExploreMainFilterFeature;
import com.jalveno.app.sdk.api.explore.news.main.ExploreNewsFeature;
import com.jalveno.app.sdk.api.promos.PromosFeature;
import com.jalveno.app.sdk.api.rateus.RateUsFeature;
import com.jalveno.app.sdk.api.themes.ThemesFeature;
import com.jalveno.app.sdk.feature.explore.watchlist.api.WatchlistFeature;
import com.jalveno.app.sdk.feature.feedback.api.FeedbackFeatureFactory;
import com.jalveno.app.sdk.feature.news.bookmarks.api.NewsBookmarksFeature;
import com.jalveno.app.ui.api.alerts.list.UiAlertsListFeature;
import com.jalveno.app.ui.api.auth.flow.UiAuthFlowFeature;
import com.jalveno.app.ui.api.explore.UiExploreCoinsFeature;
import com.jalveno.app.ui.api.explore.UiExploreMainFeature;
import com.jalveno.app.ui.api.explore.coininfo.UiExploreCoinInfoFeature;
import com.jalveno.app.ui.api.feedback.form.UiFeedbackFormFeature;
import com.jalveno.app.ui.api.navigation.tabs.UiNavigationTabsFeature;
import com.jalveno.app.ui.api.navigation.topflow.UiTopFlowFeature;
import com.jalveno.app.ui.api.referafriend.UiReferAFriendFeature;
import com.jalveno.app.ui.api.safepal.entryconfirmed.UiSafepalEntryConfirmedFeature;
import com.jalveno.app.ui.api.settings.flow.UiSettingsFlowFeature;
import com.jalveno.app.ui.api.startup.permissions.UiStartupPermissionsFeature;
import com.valsarex.system.navigation.FlowRouter;

@SuppressWarnings({
    "rawtypes",
    "unchecked"
})
public final class ExploreMainViewModel__Factory implements toothpick.Factory {
  // No singleton annotation means the factory asks for no caching; each createInstance call
  // constructs a separate view model unless the scope's binding reuses one.
  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  // Releasable flags apply only to singletons a scope keeps, and this factory declares neither.
  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  // Without a scope annotation, Toothpick is not told to create the view model in any particular
  // ancestor scope.
  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public ExploreMainViewModel createInstance(toothpick.Scope scope) {
    // All thirty lookups below go through this one scope, so they agree with whatever
    // getTargetScope returns.
    toothpick.Scope targetScope = getTargetScope(scope);
    // Each result is typed as the requested class, so a binding of a different type fails here with
    // ClassCastException.
    FeedbackFeatureFactory feedbackFeatureFactory = targetScope.getInstance(com.jalveno.app.sdk.feature.feedback.api.FeedbackFeatureFactory.class);
    Dispatchers dispatchers = targetScope.getInstance(com.jalveno.app.base.domain.dispatchers.Dispatchers.class);
    FlowRouter router = targetScope.getInstance(com.valsarex.system.navigation.FlowRouter.class);
    UiExploreCoinInfoFeature uiExploreCoinInfoFeature = targetScope.getInstance(com.jalveno.app.ui.api.explore.coininfo.UiExploreCoinInfoFeature.class);
    UiExploreCoinsFeature uiExploreCoinsFeature = targetScope.getInstance(com.jalveno.app.ui.api.explore.UiExploreCoinsFeature.class);
    ExploreFeature exploreFeature = targetScope.getInstance(com.jalveno.app.sdk.api.explore.main.ExploreFeature.class);
    ExploreMainFilterFeature exploreMainFilterFeature = targetScope.getInstance(com.jalveno.app.sdk.api.explore.main.filter.ExploreMainFilterFeature.class);
    CryptoCurrenciesFeature cryptoCurrenciesFeature = targetScope.getInstance(com.jalveno.app.sdk.api.currencies.crypto.CryptoCurrenciesFeature.class);
    // AuthLoginFeature is requested here and again for authLoginFeature; the two values fill
    // different constructor parameters, and whether they are the same object depends on how the
    // scope binds that type.
    AuthLoginFeature loginFeature = targetScope.getInstance(com.jalveno.app.sdk.api.auth.login.AuthLoginFeature.class);
    WatchlistFeature watchlistFeature = targetScope.getInstance(com.jalveno.app.sdk.feature.explore.watchlist.api.WatchlistFeature.class);
    ExploreNewsFeature newsFeature = targetScope.getInstance(com.jalveno.app.sdk.api.explore.news.main.ExploreNewsFeature.class);
    NewsBookmarksFeature newsBookmarksFeature = targetScope.getInstance(com.jalveno.app.sdk.feature.news.bookmarks.api.NewsBookmarksFeature.class);
    AppEventsFeature appEvents = targetScope.getInstance(com.jalveno.app.sdk.api.appevents.AppEventsFeature.class);
    RateUsFeature rateUsFeature = targetScope.getInstance(com.jalveno.app.sdk.api.rateus.RateUsFeature.class);
    AuthDataFeature authDataFeature = targetScope.getInstance(com.jalveno.app.sdk.api.auth.data.AuthDataFeature.class);
    UiTopFlowFeature uiTopFlowFeature = targetScope.getInstance(com.jalveno.app.ui.api.navigation.topflow.UiTopFlowFeature.class);
    UiFeedbackFormFeature uiFeedbackFormFeature = targetScope.getInstance(com.jalveno.app.ui.api.feedback.form.UiFeedbackFormFeature.class);
    UiReferAFriendFeature uiReferAFriendFeature = targetScope.getInstance(com.jalveno.app.ui.api.referafriend.UiReferAFriendFeature.class);
    UiNavigationTabsFeature uiNavigationTabsFeature = targetScope.getInstance(com.jalveno.app.ui.api.navigation.tabs.UiNavigationTabsFeature.class);
    ThemesFeature themesFeature = targetScope.getInstance(com.jalveno.app.sdk.api.themes.ThemesFeature.class);
    UiAlertsListFeature uiAlertsListFeature = targetScope.getInstance(com.jalveno.app.ui.api.alerts.list.UiAlertsListFeature.class);
    UiAuthFlowFeature uiAuthFlowFeature = targetScope.getInstance(com.jalveno.app.ui.api.auth.flow.UiAuthFlowFeature.class);
    UiSettingsFlowFeature uiSettingsFlowFeature = targetScope.getInstance(com.jalveno.app.ui.api.settings.flow.UiSettingsFlowFeature.class);
    DeeplinkFeature deeplinkFeature = targetScope.getInstance(com.jalveno.app.sdk.api.deeplink.DeeplinkFeature.class);
    AuthLoginFeature authLoginFeature = targetScope.getInstance(com.jalveno.app.sdk.api.auth.login.AuthLoginFeature.class);
    PromosFeature promosFeature = targetScope.getInstance(com.jalveno.app.sdk.api.promos.PromosFeature.class);
    RemoteConfigFeature remoteConfigFeature = targetScope.getInstance(com.jalveno.app.sdk.api.config.remote.RemoteConfigFeature.class);
    UiSafepalEntryConfirmedFeature uiSafepalFeature = targetScope.getInstance(com.jalveno.app.ui.api.safepal.entryconfirmed.UiSafepalEntryConfirmedFeature.class);
    UiStartupPermissionsFeature uiStartupPermissionsFeature = targetScope.getInstance(com.jalveno.app.ui.api.startup.permissions.UiStartupPermissionsFeature.class);
    // The same UiExploreMainFeature type is also resolved for ExploreFlowFragment and
    // ExploreFlowViewModel, so where their scopes share one binding for it, all three see what
    // that binding supplies.
    UiExploreMainFeature uiExploreMainFeature = targetScope.getInstance(com.jalveno.app.ui.api.explore.UiExploreMainFeature.class);
    // Arguments are matched by position. loginFeature and authLoginFeature share the type
    // AuthLoginFeature, so the compiler cannot catch those two being swapped; their places must
    // match the constructor's parameters by meaning, not just by type.
    return new ExploreMainViewModel(feedbackFeatureFactory, dispatchers, router, uiExploreCoinInfoFeature, uiExploreCoinsFeature, exploreFeature, exploreMainFilterFeature, cryptoCurrenciesFeature, loginFeature, watchlistFeature, newsFeature, newsBookmarksFeature, appEvents, rateUsFeature, authDataFeature, uiTopFlowFeature, uiFeedbackFormFeature, uiReferAFriendFeature, uiNavigationTabsFeature, themesFeature, uiAlertsListFeature, uiAuthFlowFeature, uiSettingsFlowFeature, deeplinkFeature, authLoginFeature, promosFeature, remoteConfigFeature, uiSafepalFeature, uiStartupPermissionsFeature, uiExploreMainFeature);
  }

  // Returning the argument means dependencies resolve from the caller's scope and its ancestors,
  // not from a scope picked by annotation.
  @Override
  public toothpick.Scope getTargetScope(toothpick.Scope scope) {
    return scope;
  }
}
