/*
 * Creates UpdateMovementAlertInteractor for Toothpick from three scope lookups: the String named
 * LogTagName, the AlertsRepository and the Dispatchers.
 */
package com.jalveno.app.sdk.feature.alerts.domain;

import toothpick.Factory;
import toothpick.Scope;

public final class UpdateMovementAlertInteractor__Factory implements Factory<UpdateMovementAlertInteractor> {

  @Override
  public UpdateMovementAlertInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    return new UpdateMovementAlertInteractor(
      targetScope.getInstance(java.lang.String.class, "com.jalveno.app.sdk.feature.alerts.di.LogTagName"),
      targetScope.getInstance(com.jalveno.app.sdk.feature.alerts.domain.AlertsRepository.class),
      targetScope.getInstance(com.jalveno.app.base.domain.dispatchers.Dispatchers.class)
    );
  }

  /**
   * Each flag answers false, telling Toothpick the interactor carries no singleton, scope or
   * releasable marking, so it is rebuilt on every request rather than held in the scope.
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
