/*
 * Supplies FeedbackFeatureFactoryImpl to Toothpick by building it around the
 * FeedbackFeatureStorage found in the requesting scope. No flag is set and getTargetScope passes
 * its argument through, so each createInstance call makes a new object.
 */
package com.jalveno.app.sdk.feature.feedback.factory;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("all")
public final class FeedbackFeatureFactoryImpl__Factory implements  Factory<FeedbackFeatureFactoryImpl> {
  @Override
  public FeedbackFeatureFactoryImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The storage comes from the caller's scope, so the binding visible there decides which
    // instance is shared.
    return new FeedbackFeatureFactoryImpl(targetScope.getInstance(FeedbackFeatureStorage.class));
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
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
