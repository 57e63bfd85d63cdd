/*
 * Provides DeleteAlertInteractor instances to Toothpick, passing in the LogTagName-named String,
 * the AlertsRepository and the Dispatchers resolved from the given scope.
 */
package com.jalveno.app.sdk.feature.alerts.domain;

import toothpick.Factory;
import toothpick.Scope;

public final class DeleteAlertInteractor__Factory implements Factory<DeleteAlertInteractor> {

  @Override
  public DeleteAlertInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The named String lookup is matched only by a binding under exactly that name, so changing
    // the name string here or where it is bound stops this lookup from matching.
    return new DeleteAlertInteractor(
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
