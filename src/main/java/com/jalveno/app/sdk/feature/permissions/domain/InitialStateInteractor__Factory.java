/*
 * Creates InitialStateInteractor from two interactors, NotificationsPermissionInteractor and
 * WriteToExternalStorageInteractor, both fetched from the requesting scope. When the scope builds
 * them through their own factories, each in turn needs its repository and the permissions log-tag
 * String, so this one request pulls in that whole chain.
 */
package com.jalveno.app.sdk.feature.permissions.domain;

import toothpick.Factory;
import toothpick.Scope;

public final class InitialStateInteractor__Factory implements Factory<InitialStateInteractor> {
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
  public InitialStateInteractor createInstance(Scope scope) {
    return new InitialStateInteractor(
        getTargetScope(scope).getInstance(NotificationsPermissionInteractor.class),
        getTargetScope(scope).getInstance(WriteToExternalStorageInteractor.class)
        );
  }
}
