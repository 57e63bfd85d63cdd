/*
 * Creates an AlertsFeaturesImpl for Toothpick around a single AlertsFeaturesStorage dependency.
 * Every annotation flag is false and the target scope is the request scope, so each call returns a
 * new wrapper.
 */
package com.jalveno.app.sdk.feature.alerts.storage;

public final class AlertsFeaturesImpl__Factory implements toothpick.Factory {
  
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
  public AlertsFeaturesImpl createInstance(toothpick.Scope scope) {
    toothpick.Scope targetScope = getTargetScope(scope);
    // The storage comes from the request scope. If that scope hands out one shared storage, every
    // impl built here sees the same data.
    return new com.jalveno.app.sdk.feature.alerts.storage.AlertsFeaturesImpl(targetScope.getInstance(com.jalveno.app.sdk.feature.alerts.storage.AlertsFeaturesStorage.class));
  }
}
