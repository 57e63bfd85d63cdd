package com.jalveno.app.ui.feature.deeplinks.ui.loadingoperation;

import com.jalveno.app.base.presentation.ActivityContextHolder;
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope;
import com.jalveno.app.ui.feature.deeplinks.domain.DeepLinksInteractor;

import mb0.a_2;
import mb0.h_2;

/**
 * Builds a LoadingOperationUiManager. Every annotation flag is false and createInstance calls new,
 * so each call yields a fresh manager that is not shared.
 */
public final class LoadingOperationUiManager__Factory implements a_2 {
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

  @Override
  public h_2 getTargetScope(h_2 registryOfRootScope) {
    return registryOfRootScope;
  }

  @Override
  public LoadingOperationUiManager createInstance(h_2 registryOfRootScope) {
    // getTargetScope returns its argument, so lookups run against the scope passed in.
    h_2 scope = getTargetScope(registryOfRootScope);
    // Each lookup result is cast. A wrong type throws ClassCastException before any manager
    // exists.
    DeepLinksInteractor deepLinksInteractor = (DeepLinksInteractor)scope.b(DeepLinksInteractor.class);
    ActivityContextHolder activityContextHolder = (ActivityContextHolder)scope.b(ActivityContextHolder.class);
    EnvCoroutineScope envCoroutineScope = (EnvCoroutineScope)scope.b(EnvCoroutineScope.class);
    return new LoadingOperationUiManager(deepLinksInteractor, activityContextHolder, envCoroutineScope);
  }
}
