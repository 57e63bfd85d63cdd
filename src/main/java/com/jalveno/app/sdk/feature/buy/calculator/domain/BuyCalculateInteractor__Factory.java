/*
 * Builds a BuyCalculateInteractor for Toothpick dependency injection, taking its fiat-offers
 * repository and dispatchers from the scope it is given. Every annotation flag reports false, so
 * the type is unscoped and not cached, and each createInstance call yields a new object.
 */
package com.jalveno.app.sdk.feature.buy.calculator.domain;

public final class BuyCalculateInteractor__Factory implements toothpick.Factory<com.jalveno.app.sdk.feature.buy.calculator.domain.BuyCalculateInteractor> {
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

  @Override public com.jalveno.app.sdk.feature.buy.calculator.domain.BuyCalculateInteractor createInstance(toothpick.Scope scope) {
    // The target scope is the caller's scope unchanged, so both dependencies resolve from wherever
    // the interactor is requested.
    toothpick.Scope targetScope = getTargetScope(scope);
    return new com.jalveno.app.sdk.feature.buy.calculator.domain.BuyCalculateInteractor(targetScope.getInstance(com.jalveno.app.sdk.feature.buy.calculator.domain.FiatOffersRepository.class), targetScope.getInstance(com.jalveno.app.base.domain.dispatchers.Dispatchers.class));
  }
}
