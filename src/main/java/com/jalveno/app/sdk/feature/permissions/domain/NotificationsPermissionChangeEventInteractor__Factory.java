/*
 * Wires NotificationsPermissionChangeEventInteractor with seven inputs from the requesting scope:
 * a Context, an EnvCoroutineScope, the PermissionsReduxStore, and the app-events, auth-data,
 * device-id and session features. It is one of the four values PermissionsFeatureImpl's factory
 * asks the scope for. No annotation flag is set, so each createInstance call gives a new
 * interactor.
 */
package com.jalveno.app.sdk.feature.permissions.domain;

import android.content.Context;

import com.jalveno.app.sdk.api.appevents.AppEventsFeature;
import com.jalveno.app.sdk.api.auth.data.AuthDataFeature;
import com.jalveno.app.sdk.api.deviceid.DeviceIdFeature;
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope;
import com.jalveno.app.sdk.api.session.SessionFeature;
import com.jalveno.app.sdk.feature.permissions.domain.redux.PermissionsReduxStore;

import toothpick.Factory;
import toothpick.Scope;

public final class NotificationsPermissionChangeEventInteractor__Factory implements Factory<NotificationsPermissionChangeEventInteractor> {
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
  public NotificationsPermissionChangeEventInteractor createInstance(Scope scope) {
    return new NotificationsPermissionChangeEventInteractor(
        getTargetScope(scope).getInstance(Context.class),
        getTargetScope(scope).getInstance(EnvCoroutineScope.class),
        getTargetScope(scope).getInstance(PermissionsReduxStore.class),
        getTargetScope(scope).getInstance(AppEventsFeature.class),
        getTargetScope(scope).getInstance(AuthDataFeature.class),
        getTargetScope(scope).getInstance(DeviceIdFeature.class),
        getTargetScope(scope).getInstance(SessionFeature.class)
        );
  }
}
