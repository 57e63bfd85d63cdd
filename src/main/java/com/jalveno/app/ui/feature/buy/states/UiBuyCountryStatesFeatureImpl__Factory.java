/*
 * Builds UiBuyCountryStatesFeatureImpl for Toothpick through its no-argument constructor, so
 * createInstance never reads the scope it is given.
 */
package com.jalveno.app.ui.feature.buy.states;

import toothpick.Factory;
import toothpick.Scope;

public final  class UiBuyCountryStatesFeatureImpl__Factory implements Factory<UiBuyCountryStatesFeatureImpl> {
  @Override
  public UiBuyCountryStatesFeatureImpl createInstance(Scope targetScope) {
    return new UiBuyCountryStatesFeatureImpl();
  }

  @Override
  public boolean hasSingletonAnnotation() {
    // All five annotation flags return false, so Toothpick treats the binding as unscoped and does
    // not keep the instance as a singleton.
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
    // Returns the scope unchanged, so creation happens in whichever scope asked.
    return  scope;
  }
}
