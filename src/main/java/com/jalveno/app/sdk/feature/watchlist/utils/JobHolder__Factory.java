/*
 * Creates a JobHolder for Toothpick by fetching the app's Dispatchers from the given scope and
 * passing it to the constructor; each createInstance call builds a new JobHolder, and
 * WatchlistInteractor__Factory requests one of these as a dependency.
 */
package com.jalveno.app.sdk.feature.watchlist.utils;

import com.jalveno.app.base.domain.dispatchers.Dispatchers;

import toothpick.Factory;
import toothpick.Scope;

public final class JobHolder__Factory implements Factory {
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public JobHolder createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Creation stops here, before construction, if Toothpick cannot supply Dispatchers from this
    // scope or its parents.
    Dispatchers parentScopeInstance0 = targetScope.getInstance(Dispatchers.class);
    return new JobHolder(
        parentScopeInstance0
    );
  }
}
