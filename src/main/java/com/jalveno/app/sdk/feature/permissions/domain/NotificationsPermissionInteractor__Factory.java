/*
 * Builds NotificationsPermissionInteractor from the NotificationsPermissionRepository and the
 * permissions log-tag String found in the requesting scope. The repository is requested by
 * interface, so the scope's binding decides which implementation arrives. No annotation flag is
 * set, so each createInstance call returns a new interactor.
 */
package com.jalveno.app.sdk.feature.permissions.domain;

import toothpick.Factory;
import toothpick.Scope;

public final class NotificationsPermissionInteractor__Factory implements Factory<NotificationsPermissionInteractor> {
  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public NotificationsPermissionInteractor createInstance(Scope scope) {
    return new NotificationsPermissionInteractor(
        getTargetScope(scope).getInstance(NotificationsPermissionRepository.class),
        getTargetScope(scope).getInstance(String.class, "com.jalveno.app.sdk.feature.permissions.di.LogTagName")
        );
  }
}
