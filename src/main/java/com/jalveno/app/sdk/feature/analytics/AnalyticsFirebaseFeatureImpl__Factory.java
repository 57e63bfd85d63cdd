package com.jalveno.app.sdk.feature.analytics;

/**
 * Factory for AnalyticsFirebaseFeatureImpl with every annotation flag false. Dependencies are
 * looked up in the scope passed to createInstance.
 */
public final class AnalyticsFirebaseFeatureImpl__Factory implements mb0.a_2 {
  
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
  public mb0.h_2 getTargetScope(mb0.h_2 scope) {
    return scope;
  }
  
  @Override
  public AnalyticsFirebaseFeatureImpl createInstance(mb0.h_2 scope) {
    mb0.h_2 targetScope = getTargetScope(scope);
    return new com.jalveno.app.sdk.feature.analytics.AnalyticsFirebaseFeatureImpl((com.jalveno.app.sdk.feature.analytics.domain.FirebaseRepository)targetScope.b(com.jalveno.app.sdk.feature.analytics.domain.FirebaseRepository.class), (com.jalveno.app.sdk.feature.analytics.domain.AppEventsToFirebaseInteractor)targetScope.b(com.jalveno.app.sdk.feature.analytics.domain.AppEventsToFirebaseInteractor.class));
  }
}
