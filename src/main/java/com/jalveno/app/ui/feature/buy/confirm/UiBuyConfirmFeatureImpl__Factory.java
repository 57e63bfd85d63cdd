/*
 * Supplies Toothpick with instances of UiBuyConfirmFeatureImpl, built through its no-argument
 * constructor with nothing taken from the scope. All annotation flags report false, so Toothpick
 * treats the binding as unscoped.
 */
package com.jalveno.app.ui.feature.buy.confirm;

import toothpick.Factory;
import toothpick.Scope;

public final class UiBuyConfirmFeatureImpl__Factory implements Factory<UiBuyConfirmFeatureImpl> {
  @Override
  public UiBuyConfirmFeatureImpl createInstance(Scope scope) {
    UiBuyConfirmFeatureImpl target = new UiBuyConfirmFeatureImpl();
    return target;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // The scope passed in is used unchanged, so the instance belongs to whatever scope asked for
    // it.
    return scope;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    // Returning false for every flag here and below makes Toothpick build a fresh instance on each
    // request instead of caching one.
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
