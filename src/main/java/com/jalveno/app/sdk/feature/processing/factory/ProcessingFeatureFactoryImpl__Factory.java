/*
 * Creates a ProcessingFeatureFactoryImpl for the Toothpick injector by looking up a
 * ProcessingFeaturesStorage in the given scope and passing it to the constructor. Every annotation
 * query returns false, so this factory marks no singleton, scope or releasable behaviour of its
 * own.
 */
package com.jalveno.app.sdk.feature.processing.factory;

import toothpick.Factory;
import toothpick.Scope;

public final class ProcessingFeatureFactoryImpl__Factory implements Factory {
  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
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
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public ProcessingFeatureFactoryImpl createInstance(Scope scope) {
    // The target scope is the scope passed in, so the storage is looked up from the scope where
    // the request started.
    scope = getTargetScope(scope);
    ProcessingFeaturesStorage processingFeaturesStorage =  scope.getInstance(ProcessingFeaturesStorage.class);
    return new ProcessingFeatureFactoryImpl(processingFeaturesStorage
    );
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
