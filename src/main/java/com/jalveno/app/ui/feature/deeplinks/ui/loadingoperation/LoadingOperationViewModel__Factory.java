package com.jalveno.app.ui.feature.deeplinks.ui.loadingoperation;

import com.jalveno.app.ui.feature.deeplinks.domain.DeepLinksInteractor;

import mb0.a_2;
import mb0.h_2;

/**
 * Builds a new LoadingOperationViewModel on every createInstance call. All annotation flags are
 * false.
 */
public final class LoadingOperationViewModel__Factory implements a_2 {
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
  public LoadingOperationViewModel createInstance(h_2 registryOfRootScope) {
    h_2 scope = getTargetScope(registryOfRootScope);
    DeepLinksInteractor deepLinksInteractor = (DeepLinksInteractor)scope.b(DeepLinksInteractor.class);
    // Screen params come from the same scope as the interactor, not from a method argument.
    LoadingOperationScreenParams loadingOperationScreenParams = (LoadingOperationScreenParams)scope.b(LoadingOperationScreenParams.class);
    return new LoadingOperationViewModel(deepLinksInteractor, loadingOperationScreenParams);
  }
}
