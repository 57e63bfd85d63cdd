/*
 * Lets Toothpick build a ProcessingDataFeatureImpl by resolving a ProcessingDataInteractor from
 * the requesting scope and passing it to the constructor. Every annotation query returns false, so
 * no singleton or scope binding applies and each request yields a new feature.
 */
package com.jalveno.app.sdk.feature.processing.data;

import com.jalveno.app.sdk.feature.processing.data.domain.ProcessingDataInteractor;

import toothpick.Factory;
import toothpick.Scope;

public final class ProcessingDataFeatureImpl__Factory implements Factory {
  @Override public ProcessingDataFeatureImpl createInstance(Scope scope) {
    final Scope targetScope = getTargetScope(scope);
    return new ProcessingDataFeatureImpl(targetScope.getInstance(ProcessingDataInteractor.class));
  }

  /**
   * Identity mapping: the dependency is resolved in the same scope that asked for the feature.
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
