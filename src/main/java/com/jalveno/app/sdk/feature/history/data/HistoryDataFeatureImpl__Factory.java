/*
 * Supplies HistoryDataFeatureImpl to Toothpick, building it around the HistoryDataInteractor bound
 * in the requesting scope. All lifetime flags are false and lookups stay in the caller's scope, so
 * each call yields a new feature instance.
 */
package com.jalveno.app.sdk.feature.history.data;

import com.jalveno.app.sdk.feature.history.data.domain.HistoryDataInteractor;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("all")
public final class HistoryDataFeatureImpl__Factory implements  Factory<HistoryDataFeatureImpl> {
  @Override
  public HistoryDataFeatureImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The interactor comes from the scope as is, so replacing its binding there changes what this
    // feature wraps without touching this class.
    return new HistoryDataFeatureImpl(targetScope.getInstance(com.jalveno.app.sdk.feature.history.data.domain.HistoryDataInteractor.class));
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
