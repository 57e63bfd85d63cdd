/*
 * Builds BuyCountriesInteractor for Toothpick from the BuyCountryRepository resolved in the
 * requesting scope. The interactor receives the repository type as requested, so the scope's
 * binding decides which implementation is injected. With every flag false, no instance is shared.
 */
package com.jalveno.app.sdk.feature.buy.country.domain;

public final class BuyCountriesInteractor__Factory implements toothpick.Factory<com.jalveno.app.sdk.feature.buy.country.domain.BuyCountriesInteractor> {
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

  @Override public com.jalveno.app.sdk.feature.buy.country.domain.BuyCountriesInteractor createInstance(toothpick.Scope scope) {
    toothpick.Scope targetScope = getTargetScope(scope);
    // Requesting by BuyCountryRepository.class needs a binding from that type to a concrete class
    // somewhere in the scope chain.
    return new com.jalveno.app.sdk.feature.buy.country.domain.BuyCountriesInteractor(targetScope.getInstance(com.jalveno.app.sdk.feature.buy.country.domain.BuyCountryRepository.class));
  }
}
