/*
 * Creates PermissionStatusInteractor with one dependency, the PermissionsRepository from the data
 * package, resolved in the scope given to createInstance. The scope's binding decides which
 * implementation the interactor gets. The factory requests no singleton, release or scope
 * handling, so each call builds a new interactor.
 */
package com.jalveno.app.sdk.feature.permissions.domain;

import com.jalveno.app.sdk.feature.permissions.data.PermissionsRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class PermissionStatusInteractor__Factory implements Factory<PermissionStatusInteractor> {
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
  public PermissionStatusInteractor createInstance(Scope scope) {
    return new PermissionStatusInteractor(
        getTargetScope(scope).getInstance(PermissionsRepository.class)
        );
  }
}
