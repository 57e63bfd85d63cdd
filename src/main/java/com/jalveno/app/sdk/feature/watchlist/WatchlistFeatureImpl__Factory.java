/*
 * Builds a WatchlistFeatureImpl for Toothpick by gathering five dependencies from the requesting
 * scope: a WatchlistInteractor, Dispatchers, an ExploreMainFilterFeature, an EnvCoroutineScope and
 * an AppEventsFeature. They are resolved one after another and passed to the constructor in that
 * same order.
 */
package com.jalveno.app.sdk.feature.watchlist;

import com.jalveno.app.base.domain.dispatchers.Dispatchers;
import com.jalveno.app.sdk.api.appevents.AppEventsFeature;
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope;
import com.jalveno.app.sdk.api.explore.main.filter.ExploreMainFilterFeature;
import com.jalveno.app.sdk.feature.watchlist.domain.WatchlistInteractor;

import toothpick.Factory;
import toothpick.Scope;

public final class WatchlistFeatureImpl__Factory implements Factory {
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  /**
   * No singleton flag is set, so every request that reaches this factory builds a new feature.
   */
  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public com.jalveno.app.sdk.feature.watchlist.WatchlistFeatureImpl createInstance(Scope scope) {
    scope = getTargetScope(scope);
    WatchlistInteractor interactor = scope.getInstance(WatchlistInteractor.class);
    // Each lookup must resolve for creation to go on, and a failing lookup stops it before the
    // constructor runs, so the lookups after it are never attempted.
    Dispatchers dispatchers = scope.getInstance(Dispatchers.class);
    ExploreMainFilterFeature exploreMainFilterFeature = scope.getInstance(ExploreMainFilterFeature.class);
    EnvCoroutineScope envScope = scope.getInstance(EnvCoroutineScope.class);
    AppEventsFeature appEventsFeature = scope.getInstance(AppEventsFeature.class);
    return new WatchlistFeatureImpl(interactor, dispatchers, exploreMainFilterFeature, envScope, appEventsFeature);
  }
}
