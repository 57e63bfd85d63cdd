/*
 * Creates a WatchlistLoadRepositoryImpl for Toothpick from a WatchlistApi, a CriticalErrorHandler
 * and Dispatchers, each resolved in the requesting scope and passed to the constructor in that
 * order.
 */
package com.jalveno.app.sdk.feature.watchlist.data;

import com.jalveno.app.base.data.network.wrappers.CriticalErrorHandler;
import com.jalveno.app.base.domain.dispatchers.Dispatchers;
import com.jalveno.app.sdk.feature.watchlist.data.network.WatchlistApi;

import toothpick.Factory;
import toothpick.Scope;

public final class WatchlistLoadRepositoryImpl__Factory implements Factory {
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
    // Without a singleton or scope annotation, each request gets a new repository instance.
    return false;
  }

  @Override public com.jalveno.app.sdk.feature.watchlist.data.WatchlistLoadRepositoryImpl createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // The api is requested by its WatchlistApi type, so the scope's binding decides which
    // implementation the repository calls.
    WatchlistApi api = scope.getInstance(WatchlistApi.class);
    CriticalErrorHandler errorHandler = scope.getInstance(CriticalErrorHandler.class);
    Dispatchers dispatchers = scope.getInstance(Dispatchers.class);
    return new WatchlistLoadRepositoryImpl(api, errorHandler, dispatchers);
  }
}
