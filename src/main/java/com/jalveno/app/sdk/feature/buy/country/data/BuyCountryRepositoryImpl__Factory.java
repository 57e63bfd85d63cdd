/*
 * Creates BuyCountryRepositoryImpl for Toothpick from four dependencies resolved in the requesting
 * scope: the country network API, a critical error handler, coroutine dispatchers and an Android
 * Context. Every annotation flag is false, so the repository is built anew on each request and not
 * cached.
 */
package com.jalveno.app.sdk.feature.buy.country.data;

public final class BuyCountryRepositoryImpl__Factory implements toothpick.Factory<com.jalveno.app.sdk.feature.buy.country.data.BuyCountryRepositoryImpl> {
  @Override public toothpick.Scope getTargetScope(toothpick.Scope scope) {
    return scope;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public com.jalveno.app.sdk.feature.buy.country.data.BuyCountryRepositoryImpl createInstance(toothpick.Scope scope) {
    toothpick.Scope targetScope = getTargetScope(scope);
    // The four arguments are fetched left to right in the constructor's parameter order, and any
    // change to that constructor must be mirrored here.
    return new com.jalveno.app.sdk.feature.buy.country.data.BuyCountryRepositoryImpl(targetScope.getInstance(com.jalveno.app.sdk.feature.buy.country.data.network.BuyCountryApi.class), targetScope.getInstance(com.jalveno.app.base.data.network.wrappers.CriticalErrorHandler.class), targetScope.getInstance(com.jalveno.app.base.domain.dispatchers.Dispatchers.class), targetScope.getInstance(android.content.Context.class));
  }
}
