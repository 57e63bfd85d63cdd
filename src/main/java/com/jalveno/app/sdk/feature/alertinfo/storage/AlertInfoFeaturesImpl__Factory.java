/*
 * Builds AlertInfoFeaturesImpl objects for the Toothpick injector, taking their single
 * AlertInfoFeaturesStorage dependency from the scope it is given. Every annotation flag reports
 * false, so Toothpick creates a fresh, uncached instance on each request. Because getTargetScope
 * returns its argument, resolution stays in the caller's scope.
 */
package com.jalveno.app.sdk.feature.alertinfo.storage;

import toothpick.Factory;
import toothpick.Scope;

public final class AlertInfoFeaturesImpl__Factory implements Factory<AlertInfoFeaturesImpl> {

  @Override
  public AlertInfoFeaturesImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    return new AlertInfoFeaturesImpl(
      targetScope.getInstance(com.jalveno.app.sdk.feature.alertinfo.storage.AlertInfoFeaturesStorage.class)
    );
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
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
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
