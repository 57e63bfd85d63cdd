/*
 * Toothpick factory for NewsFiltersViewModel. createInstance takes the scope from getTargetScope,
 * which is the one passed in, and builds the view model from lookups there, with no caching and no
 * move to another scope. Dispatchers and FlowRouter come from the same scope as the feature
 * interfaces, so that scope or one of its parents must hold every one of them.
 */
package com.jalveno.app.ui.feature.explore.news.filters.ui;

import com.jalveno.app.base.domain.dispatchers.Dispatchers;
import com.jalveno.app.base.resources.ResourceReader;
import com.jalveno.app.sdk.api.appevents.AppEventsFeature;
import com.jalveno.app.sdk.api.explore.news.main.ExploreNewsFeature;
import com.jalveno.app.sdk.api.explore.news.providers.ExploreNewsProvidersFeature;
import com.jalveno.app.sdk.api.languages.LanguagesFeature;
import com.valsarex.system.navigation.FlowRouter;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Creates NewsFiltersViewModel from seven bindings of the scope passed in. No flag is set, so every call builds a
 * separate view model.
 */
public final class NewsFiltersViewModel__Factory implements Factory<NewsFiltersViewModel> {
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
  public NewsFiltersViewModel createInstance(Scope scope) {
    // Java evaluates these arguments left to right, so ExploreNewsFeature is looked up first and
    // Dispatchers last; if one lookup throws, the later ones never run.
    Scope targetScope = getTargetScope(scope);
    // Argument order follows the constructor.
    return new NewsFiltersViewModel(
        targetScope.getInstance(ExploreNewsFeature.class),
        targetScope.getInstance(ExploreNewsProvidersFeature.class),
        targetScope.getInstance(LanguagesFeature.class),
        targetScope.getInstance(ResourceReader.class),
        targetScope.getInstance(AppEventsFeature.class),
        targetScope.getInstance(FlowRouter.class),
        targetScope.getInstance(Dispatchers.class));
  }
}
