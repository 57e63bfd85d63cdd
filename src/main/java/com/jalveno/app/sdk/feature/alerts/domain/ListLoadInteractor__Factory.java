/*
 * Builds ListLoadInteractor for Toothpick from the LogTagName String, the AlertsRepository and the
 * Dispatchers, all resolved from the given scope in constructor order.
 */
package com.jalveno.app.sdk.feature.alerts.domain;

import toothpick.Factory;
import toothpick.Scope;

public final class ListLoadInteractor__Factory implements Factory<ListLoadInteractor> {

  @Override
  public ListLoadInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    return new ListLoadInteractor(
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

  /**
   * Returning the given scope unchanged means dependencies come from the scope that requested the
   * interactor. Since no singleton or scope flag is set, no instance is kept there.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
