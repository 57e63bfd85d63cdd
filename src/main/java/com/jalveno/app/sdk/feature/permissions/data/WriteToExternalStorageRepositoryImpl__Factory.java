/*
 * Builds WriteToExternalStorageRepositoryImpl with the PermissionsRepository bound in the
 * requesting scope as its only input. Every annotation flag is false and getTargetScope returns
 * the given scope, so each createInstance call makes a new repository wired to whatever that scope
 * resolves.
 */
package com.jalveno.app.sdk.feature.permissions.data;

import toothpick.Factory;
import toothpick.Scope;

public final class WriteToExternalStorageRepositoryImpl__Factory implements Factory<WriteToExternalStorageRepositoryImpl> {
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
  public WriteToExternalStorageRepositoryImpl createInstance(Scope scope) {
    return new WriteToExternalStorageRepositoryImpl(
        getTargetScope(scope).getInstance(PermissionsRepository.class)
        );
  }
}
