/*
 * Toothpick factory for NewsViewModel: createInstance resolves twelve dependencies in the scope it
 * is given and passes them to the constructor in declaration order. getTargetScope returns that
 * same scope. So every dependency, from AuthLoginFeature to Dispatchers, must be reachable from
 * the scope that asks for the view model. UiExploreNewsFiltersFeature among them is bound as a
 * singleton by uiExploreNewsFiltersFeatureModule.
 */
package com.jalveno.app.ui.feature.explore.news.ui;

import com.jalveno.app.base.domain.dispatchers.Dispatchers;
import com.jalveno.app.sdk.api.appevents.AppEventsFeature;
import com.jalveno.app.sdk.api.auth.login.AuthLoginFeature;
import com.jalveno.app.sdk.api.explore.news.main.ExploreNewsFeature;
import com.jalveno.app.sdk.api.languages.LanguagesFeature;
import com.jalveno.app.sdk.feature.news.bookmarks.api.NewsBookmarksFeature;
import com.jalveno.app.ui.api.auth.flow.UiAuthFlowFeature;
import com.jalveno.app.ui.api.customtabs.UiCustomTabsFeature;
import com.jalveno.app.ui.api.explore.news.bookmarks.UiExploreNewsBookmarksFeature;
import com.jalveno.app.ui.api.explore.news.main.filters.UiExploreNewsFiltersFeature;
import com.jalveno.app.ui.api.navigation.topflow.UiTopFlowFeature;
import com.valsarex.system.navigation.FlowRouter;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Creates NewsViewModel from the scope passed in. No flag is set, so every call builds a separate view model.
 */
public final class NewsViewModel__Factory implements Factory<NewsViewModel> {
  /**
   * Returning the caller's scope keeps every lookup there and in its parents rather than in
   * another named scope.
   */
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

  @Override
  public NewsViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Arguments run left to right, so AuthLoginFeature is fetched first and Dispatchers last. With
    // the filters module installed, UiExploreNewsFiltersFeature is the shared singleton rather
    // than a new instance per view model.
    return new NewsViewModel(
        targetScope.getInstance(AuthLoginFeature.class),
        targetScope.getInstance(ExploreNewsFeature.class),
        targetScope.getInstance(NewsBookmarksFeature.class),
        targetScope.getInstance(UiAuthFlowFeature.class),
        targetScope.getInstance(UiCustomTabsFeature.class),
        targetScope.getInstance(UiExploreNewsFiltersFeature.class),
        targetScope.getInstance(UiExploreNewsBookmarksFeature.class),
        targetScope.getInstance(UiTopFlowFeature.class),
        targetScope.getInstance(AppEventsFeature.class),
        targetScope.getInstance(LanguagesFeature.class),
        targetScope.getInstance(FlowRouter.class),
        targetScope.getInstance(Dispatchers.class));
  }
}
