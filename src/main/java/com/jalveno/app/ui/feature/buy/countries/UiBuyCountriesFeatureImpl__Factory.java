/*
 * Creates UiBuyCountriesFeatureImpl for Toothpick through its empty constructor and resolves
 * nothing from the scope. With every annotation flag false, the binding is neither scoped nor
 * singleton.
 */
package com.jalveno.app.ui.feature.buy.countries;

import toothpick.Factory;
import toothpick.Scope;

public final class UiBuyCountriesFeatureImpl__Factory implements Factory<UiBuyCountriesFeatureImpl> {
  @Override
  public UiBuyCountriesFeatureImpl createInstance(Scope scope) {
    UiBuyCountriesFeatureImpl target = new UiBuyCountriesFeatureImpl();
    return target;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // The requesting scope is returned as is, so the new instance lives there.
    return scope;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    // Because this flag and the ones below are false, Toothpick keeps no single shared instance.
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
