/*
 * Creates NewsBookmarksViewModel for the toothpick injector. It looks up the view model's five
 * collaborators in the given scope and passes them straight to the constructor.
 */
package com.jalveno.app.ui.feature.news.bookmarks.ui;

import com.jalveno.app.base.domain.dispatchers.Dispatchers;
import com.jalveno.app.sdk.api.appevents.AppEventsFeature;
import com.jalveno.app.sdk.feature.news.bookmarks.api.NewsBookmarksFeature;
import com.jalveno.app.ui.api.customtabs.UiCustomTabsFeature;
import com.valsarex.system.navigation.FlowRouter;

import toothpick.Factory;
import toothpick.Scope;

public final class NewsBookmarksViewModel__Factory implements Factory {
  @Override
  public NewsBookmarksViewModel createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // The lookups follow the constructor's parameter order: bookmarks feature, custom tabs
    // feature, app events, flow router, then dispatchers. Any change to the constructor signature
    // must be matched here.
    return new NewsBookmarksViewModel(

        scope.getInstance(NewsBookmarksFeature.class),

        scope.getInstance(UiCustomTabsFeature.class),

        scope.getInstance(AppEventsFeature.class),

        scope.getInstance(FlowRouter.class),

        scope.getInstance(Dispatchers.class));
  }

  /**
   * Every flag is false, and createInstance always constructs, so each call returns a fresh view
   * model.
   */
  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
