/*
 * Builds WriteToExternalStorageInteractor from the WriteToExternalStorageRepository and the
 * permissions log-tag String held in the requesting scope. It asks for that String under the same
 * name as the three other permissions factories that take it, so one binding under that name
 * serves them all. All flags return false, so each createInstance call yields a new interactor.
 */
package com.jalveno.app.sdk.feature.permissions.domain;

import toothpick.Factory;
import toothpick.Scope;

public final class WriteToExternalStorageInteractor__Factory implements Factory<WriteToExternalStorageInteractor> {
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
  public WriteToExternalStorageInteractor createInstance(Scope scope) {
    return new WriteToExternalStorageInteractor(
        getTargetScope(scope).getInstance(WriteToExternalStorageRepository.class),
        getTargetScope(scope).getInstance(String.class, "com.jalveno.app.sdk.feature.permissions.di.LogTagName")
        );
  }
}
