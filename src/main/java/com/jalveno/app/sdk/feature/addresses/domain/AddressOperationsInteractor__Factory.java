/*
 * Makes an AddressOperationsInteractor from an AddressRepository and dispatchers taken from the
 * given scope. Both address stores and the addresses feature request this interactor, so building
 * any of them goes through its construction.
 */
package com.jalveno.app.sdk.feature.addresses.domain;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class AddressOperationsInteractor__Factory implements Factory {
  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * The repository is requested by the AddressRepository type, so the scope's binding for that
   * type decides which implementation is passed in.
   */
  @Override public AddressOperationsInteractor createInstance(Scope scope) {
    scope = getTargetScope(scope);
    return new AddressOperationsInteractor(
        scope.getInstance(com.jalveno.app.sdk.feature.addresses.domain.AddressRepository.class),
        scope.getInstance(com.jalveno.app.base.domain.dispatchers.Dispatchers.class)
        );
  }
}
