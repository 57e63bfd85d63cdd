/*
 * Creates ExploreReduxStore objects for Toothpick from five dependencies taken from the scope it
 * is given. These are the main filter feature, a ReduxCoroutineScope, the initial-state and
 * data-load interactors, and the watchlist feature, passed to the constructor in that order.
 */
package com.jalveno.app.sdk.feature.explore.main.domain.redux;

import toothpick.Factory;
import toothpick.Scope;

public final class ExploreReduxStore__Factory implements Factory {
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

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public ExploreReduxStore createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.jalveno.app.sdk.api.explore.main.filter.ExploreMainFilterFeature exploreMainFilterFeature = targetScope.getInstance(com.jalveno.app.sdk.api.explore.main.filter.ExploreMainFilterFeature.class);
    // The store receives a ReduxCoroutineScope, a different type from the EnvCoroutineScope that
    // the bus and banner factories request.
    com.jalveno.app.sdk.api.reduxscope.ReduxCoroutineScope reduxCoroutineScope = targetScope.getInstance(com.jalveno.app.sdk.api.reduxscope.ReduxCoroutineScope.class);
    // The two interactors are requested like any other dependency. DataLoadInteractor's own
    // factory in turn needs an ExploreRepository and Dispatchers from the scope it is created in.
    com.jalveno.app.sdk.feature.explore.main.domain.InitialStateInteractor initialStateInteractor = targetScope.getInstance(com.jalveno.app.sdk.feature.explore.main.domain.InitialStateInteractor.class);
    com.jalveno.app.sdk.feature.explore.main.domain.DataLoadInteractor dataLoadInteractor = targetScope.getInstance(com.jalveno.app.sdk.feature.explore.main.domain.DataLoadInteractor.class);
    com.jalveno.app.sdk.feature.explore.watchlist.api.WatchlistFeature watchlistFeature = targetScope.getInstance(com.jalveno.app.sdk.feature.explore.watchlist.api.WatchlistFeature.class);
    return new ExploreReduxStore(exploreMainFilterFeature,reduxCoroutineScope,initialStateInteractor,dataLoadInteractor,watchlistFeature);
  }
}
