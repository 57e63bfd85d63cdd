/*
 * Creates AnalyticsFirebaseFeatureImpl for Toothpick from a Firebase repository and the interactor
 * that forwards app events to Firebase. It requests no caching or scope pinning, so each
 * createInstance call returns a new feature object.
 */
package com.jalveno.app.sdk.feature.analytics;

public final class AnalyticsFirebaseFeatureImpl__Factory implements toothpick.Factory {
  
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
  public toothpick.Scope getTargetScope(toothpick.Scope scope) {
    return scope;
  }
  
  @Override
  public AnalyticsFirebaseFeatureImpl createInstance(toothpick.Scope scope) {
    toothpick.Scope targetScope = getTargetScope(scope);
    // The repository is resolved first and the interactor second. The interactor needs its own
    // FirebaseRepository as well, so both objects share one repository only if the scope binds it
    // as a single instance.
    return new com.jalveno.app.sdk.feature.analytics.AnalyticsFirebaseFeatureImpl(targetScope.getInstance(com.jalveno.app.sdk.feature.analytics.domain.FirebaseRepository.class), targetScope.getInstance(com.jalveno.app.sdk.feature.analytics.domain.AppEventsToFirebaseInteractor.class));
  }
}
