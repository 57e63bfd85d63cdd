/*
 * Constructs CreateTargetPriceAlertInteractor for Toothpick from three scope lookups: the String
 * named LogTagName, the AlertsRepository and the Dispatchers.
 */
package com.jalveno.app.sdk.feature.alerts.domain;

import toothpick.Factory;
import toothpick.Scope;

public final class CreateTargetPriceAlertInteractor__Factory implements Factory<CreateTargetPriceAlertInteractor> {

  @Override
  public CreateTargetPriceAlertInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    return new CreateTargetPriceAlertInteractor(
      targetScope.getInstance(java.lang.String.class, "com.jalveno.app.sdk.feature.alerts.di.LogTagName"),
      targetScope.getInstance(com.jalveno.app.sdk.feature.alerts.domain.AlertsRepository.class),
      targetScope.getInstance(com.jalveno.app.base.domain.dispatchers.Dispatchers.class)
    );
  }

  /**
   * All flags are false, so nothing is cached: each injection calls createInstance and gets a
   * separate interactor. Because getTargetScope returns its argument, every lookup stays in the
   * scope that asked.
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
