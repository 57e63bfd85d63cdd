/*
 * Supplies UpdateAlertEnabledInteractor to Toothpick, resolving a String bound under the
 * LogTagName name, the AlertsRepository and the Dispatchers from the given scope.
 */
package com.jalveno.app.sdk.feature.alerts.domain;

import toothpick.Factory;
import toothpick.Scope;

public final class UpdateAlertEnabledInteractor__Factory implements Factory<UpdateAlertEnabledInteractor> {

  @Override
  public UpdateAlertEnabledInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The three getInstance calls run in argument order before the constructor starts, so if any
    // lookup throws, no interactor is created.
    return new UpdateAlertEnabledInteractor(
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
