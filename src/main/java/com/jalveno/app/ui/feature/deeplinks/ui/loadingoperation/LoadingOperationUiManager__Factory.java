/*
 * Builds a LoadingOperationUiManager for Toothpick. It looks up a DeepLinksInteractor, an
 * ActivityContextHolder and an EnvCoroutineScope in the scope it is handed, then passes them to
 * the constructor in that order.
 */
package com.jalveno.app.ui.feature.deeplinks.ui.loadingoperation;

import com.jalveno.app.base.presentation.ActivityContextHolder;
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope;
import com.jalveno.app.ui.feature.deeplinks.domain.DeepLinksInteractor;

import toothpick.Factory;
import toothpick.Scope;

public final class LoadingOperationUiManager__Factory implements Factory<LoadingOperationUiManager> {
  /**
   * All five annotation flags report false, so the manager is not a singleton, is not releasable
   * and is not bound to a named scope.
   */
  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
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

  /**
   * With no scope annotation, the target scope is simply the scope passed in, so every dependency
   * resolves from the caller's scope.
   */
  @Override
  public Scope getTargetScope(Scope registryOfRootScope) {
    return registryOfRootScope;
  }

  @Override
  public LoadingOperationUiManager createInstance(Scope registryOfRootScope) {
    Scope scope = getTargetScope(registryOfRootScope);
    // A wrong type throws ClassCastException before any manager exists.
    DeepLinksInteractor deepLinksInteractor = scope.getInstance(DeepLinksInteractor.class);
    ActivityContextHolder activityContextHolder = scope.getInstance(ActivityContextHolder.class);
    EnvCoroutineScope envCoroutineScope = scope.getInstance(EnvCoroutineScope.class);
    return new LoadingOperationUiManager(deepLinksInteractor, activityContextHolder, envCoroutineScope);
  }
}
