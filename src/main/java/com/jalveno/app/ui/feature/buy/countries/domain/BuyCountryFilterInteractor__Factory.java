/*
 * Gives Toothpick a way to create BuyCountryFilterInteractor through its no-argument constructor,
 * with no dependencies read from the scope. Every annotation flag returns false, so no caching or
 * scope binding applies.
 */
package com.jalveno.app.ui.feature.buy.countries.domain;

import toothpick.Factory;
import toothpick.Scope;

public final class BuyCountryFilterInteractor__Factory implements Factory<BuyCountryFilterInteractor> {
  @Override
  public BuyCountryFilterInteractor createInstance(Scope scope) {
    BuyCountryFilterInteractor target = new BuyCountryFilterInteractor();
    return target;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // The instance is attached to the scope that requested it, unchanged.
    return scope;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    // All flags are false, so each injection point that asks for the interactor gets a newly built
    // one.
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

}
