/*
 * Creates PermissionsRepositoryImpl from a Context, an ActivityContextHolder and the permissions
 * log-tag String, each looked up in the scope passed to createInstance. Other factories ask the
 * scope for PermissionsRepository by interface: the notifications and external-storage
 * repositories and PermissionStatusInteractor. Whether they receive this class depends on the
 * scope's binding for that interface.
 */
package com.jalveno.app.sdk.feature.permissions.data;

import android.content.Context;

import com.jalveno.app.base.presentation.ActivityContextHolder;

import toothpick.Factory;
import toothpick.Scope;

public final class PermissionsRepositoryImpl__Factory implements Factory<PermissionsRepositoryImpl> {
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
  public PermissionsRepositoryImpl createInstance(Scope scope) {
    return new PermissionsRepositoryImpl(
        getTargetScope(scope).getInstance(Context.class),
        getTargetScope(scope).getInstance(ActivityContextHolder.class),
        getTargetScope(scope).getInstance(String.class, "com.jalveno.app.sdk.feature.permissions.di.LogTagName")
        );
  }
}
