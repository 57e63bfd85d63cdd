/*
 * Constructs an AddressRepositoryImpl from the address network API, dispatchers, the
 * critical-error handler and the crypto currencies data feature, all looked up in the Toothpick
 * scope. Here the dispatchers come before the error handler, which is the reverse of their order
 * in the account-info repository factory.
 */
package com.jalveno.app.sdk.feature.addresses.data;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class AddressRepositoryImpl__Factory implements Factory {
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
   * Reordering these getInstance calls would change which constructor parameter each value lands
   * in, so keep them aligned with the constructor.
   */
  @Override public AddressRepositoryImpl createInstance(Scope scope) {
    scope = getTargetScope(scope);
    return new AddressRepositoryImpl(
        scope.getInstance(com.jalveno.app.sdk.feature.addresses.data.network.AddressApi.class),
        scope.getInstance(com.jalveno.app.base.domain.dispatchers.Dispatchers.class),
        scope.getInstance(com.jalveno.app.base.data.network.wrappers.CriticalErrorHandler.class),
        scope.getInstance(com.jalveno.app.sdk.api.currencies.crypto.data.CryptoCurrenciesDataFeature.class)
        );
  }
}
