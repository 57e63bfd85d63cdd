/*
 * Lets Toothpick build a ProcessingDataInteractor from a ProcessingDataRepository and Dispatchers,
 * both resolved by type from the requesting scope. With all annotation queries false, the
 * interactor is unscoped and a new one is produced per request. That new interactor still receives
 * whatever repository instance the scope's binding supplies.
 */
package com.jalveno.app.sdk.feature.processing.data.domain;

import com.jalveno.app.base.domain.dispatchers.Dispatchers;

import toothpick.Factory;
import toothpick.Scope;

public final class ProcessingDataInteractor__Factory implements Factory {
  @Override public ProcessingDataInteractor createInstance(Scope scope) {
    final Scope targetScope = getTargetScope(scope);
    // The repository is resolved first, then the dispatchers, matching the constructor's parameter
    // order.
    return new ProcessingDataInteractor(targetScope.getInstance(ProcessingDataRepository.class), targetScope.getInstance(Dispatchers.class));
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
