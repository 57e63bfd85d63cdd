/*
 * Lets Toothpick build a ProcessingFeatureImpl by resolving its single ProcessingReduxStore
 * dependency from the requesting scope. All five annotation queries return false, so the feature
 * is treated as unscoped and a fresh instance is made per request.
 */
package com.jalveno.app.sdk.feature.processing;

import com.jalveno.app.sdk.feature.processing.domain.redux.ProcessingReduxStore;

import toothpick.Factory;
import toothpick.Scope;

public final class ProcessingFeatureImpl__Factory implements Factory {
  @Override public ProcessingFeatureImpl createInstance(Scope scope) {
    // The store is looked up through getTargetScope, so changing that method also changes where
    // the store comes from.
    final Scope targetScope = getTargetScope(scope);
    return new ProcessingFeatureImpl(targetScope.getInstance(ProcessingReduxStore.class));
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }


  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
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
  public boolean hasScopeAnnotation() {
    return false;
  }
}
