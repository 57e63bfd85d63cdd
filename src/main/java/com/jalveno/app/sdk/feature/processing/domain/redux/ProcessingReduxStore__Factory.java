/*
 * Lets Toothpick build a ProcessingReduxStore by resolving four dependencies from the requesting
 * scope: the initial state interactor, dispatchers, the processing interactor and the app events
 * feature. Every annotation query returns false, so the store is unscoped and each request creates
 * a separate store.
 */
package com.jalveno.app.sdk.feature.processing.domain.redux;

import com.jalveno.app.base.domain.dispatchers.Dispatchers;
import com.jalveno.app.sdk.api.appevents.AppEventsFeature;
import com.jalveno.app.sdk.feature.processing.domain.InitialStateInteractor;
import com.jalveno.app.sdk.feature.processing.domain.ProcessingInteractor;

import toothpick.Factory;
import toothpick.Scope;

public final class ProcessingReduxStore__Factory implements Factory {
  @Override public ProcessingReduxStore createInstance(Scope scope) {
    final Scope targetScope = getTargetScope(scope);
    // All four dependencies are resolved by type in constructor order. Resolving the
    // ProcessingInteractor here in turn resolves its ProcessingDataFeature from the same scope.
    return new ProcessingReduxStore(targetScope.getInstance(InitialStateInteractor.class), targetScope.getInstance(Dispatchers.class), targetScope.getInstance(ProcessingInteractor.class), targetScope.getInstance(AppEventsFeature.class));
  }

  /**
   * Returns the requesting scope, so all four lookups happen there.
   */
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
