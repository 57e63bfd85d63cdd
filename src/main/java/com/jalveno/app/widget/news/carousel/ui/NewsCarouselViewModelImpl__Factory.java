/*
 * Wires up NewsCarouselViewModelImpl for Toothpick from nine dependencies found in the scope given
 * to createInstance. These are the auth login, languages, news, bookmarks, custom tabs and app
 * events features, the UI news feature, a Dispatchers object and a FlowRouter. The lookups run one
 * after another before the constructor is called, and the factory keeps no state of its own. All
 * annotation flags are false, so it requests no target scope, singleton or releasable handling.
 */
package com.jalveno.app.widget.news.carousel.ui;

import com.jalveno.app.base.domain.dispatchers.Dispatchers;
import com.jalveno.app.sdk.api.appevents.AppEventsFeature;
import com.jalveno.app.sdk.api.auth.login.AuthLoginFeature;
import com.jalveno.app.sdk.api.explore.news.main.ExploreNewsFeature;
import com.jalveno.app.sdk.api.languages.LanguagesFeature;
import com.jalveno.app.sdk.feature.news.bookmarks.api.NewsBookmarksFeature;
import com.jalveno.app.ui.api.customtabs.UiCustomTabsFeature;
import com.jalveno.app.ui.api.explore.news.main.UiExploreNewsFeature;
import com.valsarex.system.navigation.FlowRouter;

import toothpick.Factory;
import toothpick.Scope;

public final class NewsCarouselViewModelImpl__Factory implements Factory {
  @Override
  public NewsCarouselViewModelImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    AuthLoginFeature authLoginFeature = targetScope.getInstance(AuthLoginFeature.class);
    Dispatchers dispatchers = targetScope.getInstance(Dispatchers.class);
    LanguagesFeature languagesFeature = targetScope.getInstance(LanguagesFeature.class);
    ExploreNewsFeature exploreNewsFeature = targetScope.getInstance(ExploreNewsFeature.class);
    NewsBookmarksFeature newsBookmarksFeature = targetScope.getInstance(NewsBookmarksFeature.class);
    UiExploreNewsFeature uiExploreNewsFeature = targetScope.getInstance(UiExploreNewsFeature.class);
    UiCustomTabsFeature customTabsFeature = targetScope.getInstance(UiCustomTabsFeature.class);
    AppEventsFeature appEventsFeature = targetScope.getInstance(AppEventsFeature.class);
    // The router is resolved in the same scope as the features, so the view model receives
    // whichever FlowRouter the caller's scope binds.
    FlowRouter router = targetScope.getInstance(FlowRouter.class);
    // The nine arguments are passed by position in lookup order. Their types are distinct, so a
    // swap would not compile.
    return new NewsCarouselViewModelImpl(authLoginFeature, dispatchers, languagesFeature, exploreNewsFeature,
        newsBookmarksFeature, uiExploreNewsFeature, customTabsFeature, appEventsFeature, router);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
