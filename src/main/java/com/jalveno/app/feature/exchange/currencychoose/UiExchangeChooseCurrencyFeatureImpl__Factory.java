/*
 * Gives Toothpick a UiExchangeChooseCurrencyFeatureImpl built with its no-argument constructor;
 * all has* flags are false, so it is unscoped.
 */
package com.jalveno.app.feature.exchange.currencychoose;

import toothpick.Factory;
import toothpick.Scope;

public final class UiExchangeChooseCurrencyFeatureImpl__Factory implements Factory  {
  @Override 
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override 
  public boolean hasProvidesReleasableAnnotation() {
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
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override 
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override 
  public UiExchangeChooseCurrencyFeatureImpl createInstance(Scope scope) {
    // No dependencies are read, so the passed scope goes unused and creation cannot fail on a
    // missing binding.
    return new UiExchangeChooseCurrencyFeatureImpl();
  }

}
