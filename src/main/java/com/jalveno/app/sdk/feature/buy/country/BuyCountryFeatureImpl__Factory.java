/*
 * Builds BuyCountryFeatureImpl for Toothpick around the country ReduxStore taken from the
 * requesting scope. The flags all return false, so each injection creates a new feature object.
 */
package com.jalveno.app.sdk.feature.buy.country;

public final class BuyCountryFeatureImpl__Factory implements toothpick.Factory<com.jalveno.app.sdk.feature.buy.country.BuyCountryFeatureImpl> {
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

  @Override public com.jalveno.app.sdk.feature.buy.country.BuyCountryFeatureImpl createInstance(toothpick.Scope scope) {
    toothpick.Scope targetScope = getTargetScope(scope);
    // The store is resolved through its own binding, so if ReduxStore is also unscoped there, each
    // feature gets its own store instance instead of sharing one.
    return new com.jalveno.app.sdk.feature.buy.country.BuyCountryFeatureImpl(targetScope.getInstance(com.jalveno.app.sdk.feature.buy.country.domain.redux.ReduxStore.class));
  }
}
