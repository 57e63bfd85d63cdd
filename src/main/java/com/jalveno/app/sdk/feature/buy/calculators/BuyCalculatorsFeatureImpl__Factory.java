/*
 * Produces BuyCalculatorsFeatureImpl for Toothpick, handing it the BuyCalculatorsStorage found in
 * the requesting scope. All annotation flags are false, so Toothpick keeps no single shared
 * instance of the feature itself.
 */
package com.jalveno.app.sdk.feature.buy.calculators;

public final class BuyCalculatorsFeatureImpl__Factory implements toothpick.Factory<com.jalveno.app.sdk.feature.buy.calculators.BuyCalculatorsFeatureImpl> {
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

  @Override public com.jalveno.app.sdk.feature.buy.calculators.BuyCalculatorsFeatureImpl createInstance(toothpick.Scope scope) {
    toothpick.Scope targetScope = getTargetScope(scope);
    // Whether the storage is shared across features depends on how BuyCalculatorsStorage is bound
    // in the scope, not on this factory.
    return new com.jalveno.app.sdk.feature.buy.calculators.BuyCalculatorsFeatureImpl(targetScope.getInstance(com.jalveno.app.sdk.feature.buy.calculators.BuyCalculatorsStorage.class));
  }
}
