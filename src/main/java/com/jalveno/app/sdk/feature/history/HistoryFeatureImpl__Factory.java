/*
 * Supplies HistoryFeatureImpl to Toothpick by wrapping the HistoryReduxStore found in the
 * requesting scope. With every flag false and the scope passed through unchanged, each
 * createInstance call yields a new feature object.
 */
package com.jalveno.app.sdk.feature.history;

import com.jalveno.app.sdk.feature.history.domain.redux.HistoryReduxStore;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("all")
public final class HistoryFeatureImpl__Factory implements  Factory<HistoryFeatureImpl> {
  @Override
  public HistoryFeatureImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The store is resolved rather than created here, so whether features share one store depends
    // on how the scope binds HistoryReduxStore.
    return new HistoryFeatureImpl(targetScope.getInstance(com.jalveno.app.sdk.feature.history.domain.redux.HistoryReduxStore.class));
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

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
