/*
 * Builds a PermissionsReduxStore for the Toothpick injector by resolving its five constructor
 * arguments from the scope passed in. Every annotation query answers false, so the injector treats
 * the store as unscoped and non-singleton and builds a new one on each request.
 */
package com.jalveno.app.sdk.feature.permissions.domain.redux;

import com.jalveno.app.base.domain.dispatchers.Dispatchers;
import com.jalveno.app.sdk.feature.permissions.domain.InitialStateInteractor;
import com.jalveno.app.sdk.feature.permissions.domain.NotificationsPermissionInteractor;
import com.jalveno.app.sdk.feature.permissions.domain.WriteToExternalStorageInteractor;

import toothpick.Factory;
import toothpick.Scope;

public final class PermissionsReduxStore__Factory implements Factory {
  @Override public PermissionsReduxStore createInstance(Scope scope) {
    final Scope targetScope = getTargetScope(scope);
    // Arguments are resolved in constructor order. The String is looked up by its qualifier name,
    // so a String must be bound in the scope under exactly that name.
    return new PermissionsReduxStore(targetScope.getInstance(InitialStateInteractor.class), targetScope.getInstance(Dispatchers.class), targetScope.getInstance(String.class, "com.jalveno.app.sdk.feature.permissions.di.LogTagName"), targetScope.getInstance(NotificationsPermissionInteractor.class), targetScope.getInstance(WriteToExternalStorageInteractor.class));
  }

  /**
   * Returns the requesting scope unchanged, so every dependency above resolves from the caller's
   * scope.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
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
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
