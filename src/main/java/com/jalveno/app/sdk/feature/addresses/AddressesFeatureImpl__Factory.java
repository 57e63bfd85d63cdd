/*
 * Assembles an AddressesFeatureImpl from the recent-address store, the saved-address store and the
 * address operations interactor. Both store factories also request that interactor type, so if the
 * scope shares one interactor instance, the feature and its stores work on the same object.
 */
package com.jalveno.app.sdk.feature.addresses;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class AddressesFeatureImpl__Factory implements Factory {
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
   * Every call builds a new object, and the stores are requested before the interactor to match
   * the constructor's parameter order.
   */
  @Override public AddressesFeatureImpl createInstance(Scope scope) {
    scope = getTargetScope(scope);
    return new AddressesFeatureImpl(
        scope.getInstance(com.jalveno.app.sdk.feature.addresses.domain.redux.RecentAddressStore.class),
        scope.getInstance(com.jalveno.app.sdk.feature.addresses.domain.redux.SavedAddressStore.class),
        scope.getInstance(com.jalveno.app.sdk.feature.addresses.domain.AddressOperationsInteractor.class)
        );
  }
}
