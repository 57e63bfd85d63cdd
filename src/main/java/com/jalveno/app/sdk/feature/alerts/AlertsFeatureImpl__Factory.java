/*
 * Supplies AlertsFeatureImpl instances to Toothpick by resolving an AlertsReduxStore from the
 * given scope and passing it to the constructor.
 */
package com.jalveno.app.sdk.feature.alerts;

import toothpick.Factory;
import toothpick.Scope;

public final class AlertsFeatureImpl__Factory implements Factory<AlertsFeatureImpl> {

  @Override
  public AlertsFeatureImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    return new AlertsFeatureImpl(
      targetScope.getInstance(com.jalveno.app.sdk.feature.alerts.domain.redux.AlertsReduxStore.class)
    );
  }

  /**
   * All five flags return false, so the result is neither cached as a singleton nor bound to a
   * scope, and each lookup runs createInstance again.
   */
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
