/*
 * Produces NotificationsPermissionRepositoryImpl for Toothpick from three values in the requesting
 * scope: a Context, the PermissionsRepository and the permissions log-tag String. Because it
 * depends on PermissionsRepository, the scope must be able to supply that type whenever this
 * repository is requested. No annotation flag is set, so each call constructs a new repository.
 */
package com.jalveno.app.sdk.feature.permissions.data;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class NotificationsPermissionRepositoryImpl__Factory implements Factory<NotificationsPermissionRepositoryImpl> {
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
  public NotificationsPermissionRepositoryImpl createInstance(Scope scope) {
    return new NotificationsPermissionRepositoryImpl(
        getTargetScope(scope).getInstance(Context.class),
        getTargetScope(scope).getInstance(PermissionsRepository.class),
        getTargetScope(scope).getInstance(String.class, "com.jalveno.app.sdk.feature.permissions.di.LogTagName")
        );
  }
}
