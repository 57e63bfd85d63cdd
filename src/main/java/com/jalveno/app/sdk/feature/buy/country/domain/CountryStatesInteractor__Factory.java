/*
 * Supplies Toothpick with CountryStatesInteractor objects, which need no dependencies. Every
 * annotation flag is false, so each request gets a new instance.
 */
package com.jalveno.app.sdk.feature.buy.country.domain;

public final class CountryStatesInteractor__Factory implements toothpick.Factory<com.jalveno.app.sdk.feature.buy.country.domain.CountryStatesInteractor> {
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

  @Override public com.jalveno.app.sdk.feature.buy.country.domain.CountryStatesInteractor createInstance(toothpick.Scope scope) {
    // The scope argument is ignored and getTargetScope is never called here, because the
    // no-argument constructor has nothing to resolve.
    return new com.jalveno.app.sdk.feature.buy.country.domain.CountryStatesInteractor();
  }
}
