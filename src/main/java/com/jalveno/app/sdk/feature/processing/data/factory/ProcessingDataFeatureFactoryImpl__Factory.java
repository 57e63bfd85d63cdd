/*
 * Lets Toothpick build a ProcessingDataFeatureFactoryImpl by resolving a
 * ProcessingDataFeaturesStorage from the requesting scope. Every annotation query returns false,
 * so each request builds a new factory object.
 */
package com.jalveno.app.sdk.feature.processing.data.factory;

import toothpick.Factory;
import toothpick.Scope;

public final class ProcessingDataFeatureFactoryImpl__Factory implements Factory {
  @Override public ProcessingDataFeatureFactoryImpl createInstance(Scope scope) {
    // getTargetScope is called inline rather than stored, which resolves from the same scope as
    // the other factories.
    return new ProcessingDataFeatureFactoryImpl(getTargetScope(scope).getInstance(ProcessingDataFeaturesStorage.class));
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
