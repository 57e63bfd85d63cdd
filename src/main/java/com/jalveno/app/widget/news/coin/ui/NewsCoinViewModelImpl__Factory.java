/*
 * Builds a NewsCoinViewModelImpl for Toothpick by pulling eleven dependencies from the scope it is
 * given and passing them to the constructor. createInstance first asks getTargetScope which scope
 * to resolve from, and that is the incoming scope unchanged; it then resolves each dependency in
 * constructor order. Every flag method reports false, so no singleton, scope or releasable
 * handling is declared, and each createInstance call yields a fresh view model.
 */
package com.jalveno.app.widget.news.coin.ui;

import com.jalveno.app.base.domain.dispatchers.Dispatchers;
import com.jalveno.app.sdk.api.appevents.AppEventsFeature;
import com.jalveno.app.sdk.api.auth.login.AuthLoginFeature;
import com.jalveno.app.sdk.api.explore.news.coin.storage.ExploreNewsCoinFeatures;
import com.jalveno.app.sdk.api.languages.LanguagesFeature;
import com.jalveno.app.sdk.feature.news.bookmarks.api.NewsBookmarksFeature;
import com.jalveno.app.ui.api.auth.flow.UiAuthFlowFeature;
import com.jalveno.app.ui.api.customtabs.UiCustomTabsFeature;
import com.jalveno.app.ui.api.navigation.topflow.UiTopFlowFeature;
import com.jalveno.app.widget.news.coin.NewsCoinWidgetParams;
import com.valsarex.system.navigation.FlowRouter;

import toothpick.Factory;
import toothpick.Scope;

public final class NewsCoinViewModelImpl__Factory implements Factory {
  @Override
  public NewsCoinViewModelImpl createInstance(Scope scope) {
    // Lookups go through getTargetScope rather than the raw parameter, so they stay consistent
    // with the scope the factory reports; here the two are the same object.
    Scope scope2 = getTargetScope(scope);
    AuthLoginFeature authLoginFeature = scope2.getInstance(AuthLoginFeature.class);
    ExploreNewsCoinFeatures exploreNewsCoinFeatures = scope2.getInstance(ExploreNewsCoinFeatures.class);
    NewsBookmarksFeature newsBookmarksFeature = scope2.getInstance(NewsBookmarksFeature.class);
    UiAuthFlowFeature uiAuthFlowFeature = scope2.getInstance(UiAuthFlowFeature.class);
    UiCustomTabsFeature uiCustomTabsFeature = scope2.getInstance(UiCustomTabsFeature.class);
    UiTopFlowFeature uiTopFlowFeature = scope2.getInstance(UiTopFlowFeature.class);
    AppEventsFeature appEventsFeature = scope2.getInstance(AppEventsFeature.class);
    LanguagesFeature languagesFeature = scope2.getInstance(LanguagesFeature.class);
    FlowRouter flowRouter = scope2.getInstance(FlowRouter.class);
    Dispatchers dispatchers = scope2.getInstance(Dispatchers.class);
    // The widget params are resolved from the scope like any other dependency, so that scope must
    // reach a binding for NewsCoinWidgetParams before this view model is requested.
    NewsCoinWidgetParams newsCoinWidgetParams = scope2.getInstance(NewsCoinWidgetParams.class);
    return new NewsCoinViewModelImpl(authLoginFeature, exploreNewsCoinFeatures, newsBookmarksFeature, uiAuthFlowFeature, uiCustomTabsFeature, uiTopFlowFeature, appEventsFeature, languagesFeature, flowRouter, dispatchers, newsCoinWidgetParams);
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
