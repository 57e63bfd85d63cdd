/*
 * Builds a LoadingOperationViewModel for Toothpick from a DeepLinksInteractor and a
 * LoadingOperationScreenParams found in the given scope. The factory keeps no state, and each
 * createInstance call constructs a fresh view model.
 */
package com.jalveno.app.ui.feature.deeplinks.ui.loadingoperation;

import com.jalveno.app.ui.feature.deeplinks.domain.DeepLinksInteractor;

import toothpick.Factory;
import toothpick.Scope;

public final class LoadingOperationViewModel__Factory implements Factory<LoadingOperationViewModel> {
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
  public Scope getTargetScope(Scope registryOfRootScope) {
    return registryOfRootScope;
  }

  @Override
  public LoadingOperationViewModel createInstance(Scope registryOfRootScope) {
    Scope scope = getTargetScope(registryOfRootScope);
    DeepLinksInteractor deepLinksInteractor = scope.getInstance(DeepLinksInteractor.class);
    // Both lookups use the same target scope, so the interactor and the screen params come from
    // whatever bindings that scope holds.
    LoadingOperationScreenParams loadingOperationScreenParams = scope.getInstance(LoadingOperationScreenParams.class);
    return new LoadingOperationViewModel(deepLinksInteractor, loadingOperationScreenParams);
  }
}
