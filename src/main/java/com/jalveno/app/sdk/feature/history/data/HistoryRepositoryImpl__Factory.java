/*
 * Builds HistoryRepositoryImpl for Toothpick from the HistoryApi, the dispatchers and the critical
 * error handler found in the requesting scope. All five flags report false and getTargetScope
 * returns the given scope, so each createInstance call creates a new repository bound to the
 * caller's scope.
 */
package com.jalveno.app.sdk.feature.history.data;

import com.jalveno.app.base.data.network.wrappers.CriticalErrorHandler;
import com.jalveno.app.base.domain.dispatchers.Dispatchers;
import com.jalveno.app.sdk.feature.history.data.network.HistoryApi;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("all")
public final class HistoryRepositoryImpl__Factory implements  Factory<HistoryRepositoryImpl> {
  @Override
  public HistoryRepositoryImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Arguments match the constructor's order (HistoryApi, Dispatchers, CriticalErrorHandler); all
    // three are resolved from the one target scope.
    return new HistoryRepositoryImpl(targetScope.getInstance(com.jalveno.app.sdk.feature.history.data.network.HistoryApi.class),targetScope.getInstance(com.jalveno.app.base.domain.dispatchers.Dispatchers.class),targetScope.getInstance(com.jalveno.app.base.data.network.wrappers.CriticalErrorHandler.class));
  }

  @Override
  public boolean hasReleasableAnnotation() {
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
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  /**
   * Keeping the caller's scope lets a child scope override any of the three bindings for its own
   * repositories.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
