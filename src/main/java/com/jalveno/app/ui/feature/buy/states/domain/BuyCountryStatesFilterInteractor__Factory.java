/*
 * Creates BuyCountryStatesFilterInteractor for Toothpick with its no-argument constructor, so the
 * scope passed to createInstance goes unused.
 */
package com.jalveno.app.ui.feature.buy.states.domain;

import toothpick.Factory;
import toothpick.Scope;

public final  class BuyCountryStatesFilterInteractor__Factory implements Factory<BuyCountryStatesFilterInteractor> {
  @Override
  public BuyCountryStatesFilterInteractor createInstance(Scope targetScope) {
    return new BuyCountryStatesFilterInteractor();
  }

  @Override
  public boolean hasSingletonAnnotation() {
    // With every flag false, Toothpick sees no singleton, releasable or scope annotation and
    // builds a new interactor for each request.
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
    // The scope is passed through as given.
    return  scope;
  }
}
