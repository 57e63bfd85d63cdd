package com.jalveno.app.sdk.feature.alerts.storage;

/**
 * Factory for AlertsFeaturesImpl. No singleton, releasable or scope flag is set, and
 * getTargetScope returns the given scope unchanged.
 */
public final class AlertsFeaturesImpl__Factory implements mb0.a_2 {
  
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
  public AlertsFeaturesImpl createInstance(mb0.h_2 scope) {
    // Each call constructs a new AlertsFeaturesImpl from the AlertsFeaturesStorage looked up in
    // that scope.
    mb0.h_2 targetScope = getTargetScope(scope);
    return new com.jalveno.app.sdk.feature.alerts.storage.AlertsFeaturesImpl((com.jalveno.app.sdk.feature.alerts.storage.AlertsFeaturesStorage)targetScope.b(com.jalveno.app.sdk.feature.alerts.storage.AlertsFeaturesStorage.class));
  }
}
