/*
 * Lets Toothpick build UpdateTargetPriceAlertInteractor, taking the LogTagName-named String, the
 * AlertsRepository and the Dispatchers from the supplied scope.
 */
package com.jalveno.app.sdk.feature.alerts.domain;

import toothpick.Factory;
import toothpick.Scope;

public final class UpdateTargetPriceAlertInteractor__Factory implements Factory<UpdateTargetPriceAlertInteractor> {

  @Override
  public UpdateTargetPriceAlertInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // AlertsRepository and Dispatchers are requested by type, so the bindings in the target scope
    // decide which implementations this interactor receives. The log tag is whatever String is
    // bound under that name.
    return new UpdateTargetPriceAlertInteractor(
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
