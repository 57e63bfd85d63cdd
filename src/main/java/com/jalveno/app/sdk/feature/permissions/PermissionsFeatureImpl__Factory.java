/*
 * Assembles PermissionsFeatureImpl for Toothpick from a PermissionsReduxStore and three permission
 * interactors, each resolved from the scope passed to createInstance. The flags all return false,
 * so nothing here makes the result a singleton or ties it to a scope. Whether the feature shares
 * one store with the lifecycle and change-event interactors, which also take that type, depends on
 * how the scope binds it.
 */
package com.jalveno.app.sdk.feature.permissions;

import com.jalveno.app.sdk.feature.permissions.domain.ActivityLifecycleObserveInteractor;
import com.jalveno.app.sdk.feature.permissions.domain.NotificationsPermissionChangeEventInteractor;
import com.jalveno.app.sdk.feature.permissions.domain.PermissionStatusInteractor;
import com.jalveno.app.sdk.feature.permissions.domain.redux.PermissionsReduxStore;

import toothpick.Factory;
import toothpick.Scope;

public final class PermissionsFeatureImpl__Factory implements Factory<PermissionsFeatureImpl> {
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
  public PermissionsFeatureImpl createInstance(Scope scope) {
    // The four lookups are evaluated left to right before the constructor runs, so if any lookup
    // throws, no feature object is built.
    return new PermissionsFeatureImpl(
        getTargetScope(scope).getInstance(PermissionsReduxStore.class),
        getTargetScope(scope).getInstance(ActivityLifecycleObserveInteractor.class),
        getTargetScope(scope).getInstance(PermissionStatusInteractor.class),
        getTargetScope(scope).getInstance(NotificationsPermissionChangeEventInteractor.class)
        );
  }
}
