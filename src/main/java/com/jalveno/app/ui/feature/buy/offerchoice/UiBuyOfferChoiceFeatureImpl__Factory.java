/*
 * Supplies UiBuyOfferChoiceFeatureImpl to a Toothpick scope. createInstance calls the no-argument
 * constructor and looks nothing up in the scope.
 */
package com.jalveno.app.ui.feature.buy.offerchoice;

import toothpick.Factory;
import toothpick.Scope;

public final class UiBuyOfferChoiceFeatureImpl__Factory implements Factory<com.jalveno.app.ui.feature.buy.offerchoice.UiBuyOfferChoiceFeatureImpl> {
  @Override
  public UiBuyOfferChoiceFeatureImpl createInstance(Scope scope) {
    return new UiBuyOfferChoiceFeatureImpl();
  }

  /**
   * The scope is returned unchanged. The false flags that follow declare no scope, singleton or
   * releasable annotation for this type.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
}
