/*
 * Supplies CreateMovementAlertInteractor to Toothpick, resolving the LogTagName-named String, the
 * AlertsRepository and the Dispatchers from the given scope in that constructor order.
 */
package com.jalveno.app.sdk.feature.alerts.domain;

import toothpick.Factory;
import toothpick.Scope;

public final class CreateMovementAlertInteractor__Factory implements Factory<CreateMovementAlertInteractor> {

  @Override
  public CreateMovementAlertInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // AlertsRepository is looked up by its interface, so the binding in the scope decides the
    // implementation. Whether this interactor shares one repository with the other alert
    // interactors depends on how the scope binds it.
    return new CreateMovementAlertInteractor(
      targetScope.getInstance(java.lang.String.class, "com.jalveno.app.sdk.feature.alerts.di.LogTagName"),
      targetScope.getInstance(com.jalveno.app.sdk.feature.alerts.domain.AlertsRepository.class),
      targetScope.getInstance(com.jalveno.app.base.domain.dispatchers.Dispatchers.class)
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
