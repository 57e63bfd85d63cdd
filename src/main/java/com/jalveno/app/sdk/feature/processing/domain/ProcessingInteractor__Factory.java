/*
 * Lets Toothpick build a ProcessingInteractor by resolving a ProcessingDataFeature from the
 * requesting scope and passing it in. All annotation queries return false, so the interactor is
 * unscoped and a new instance is made every time it is requested.
 */
package com.jalveno.app.sdk.feature.processing.domain;

import com.jalveno.app.sdk.api.processing.data.ProcessingDataFeature;

import toothpick.Factory;
import toothpick.Scope;

public final class ProcessingInteractor__Factory implements Factory {
  @Override public ProcessingInteractor createInstance(Scope scope) {
    final Scope targetScope = getTargetScope(scope);
    // ProcessingDataFeature is resolved by type alone, so the scope needs an unqualified binding
    // for it.
    return new ProcessingInteractor(targetScope.getInstance(ProcessingDataFeature.class));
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
