/*
 * Creates a UiBuyCryptoCurrencyFeatureImpl with its no-argument constructor and asks the scope for
 * nothing. Every annotation flag is false, so Toothpick sees no scope, singleton or releasable
 * marking.
 */
package com.jalveno.app.ui.feature.buy.crypto.currencies;

import toothpick.Factory;
import toothpick.Scope;

public final class UiBuyCryptoCurrencyFeatureImpl__Factory implements Factory{
  @Override
  public UiBuyCryptoCurrencyFeatureImpl createInstance(Scope scope) {
    return new UiBuyCryptoCurrencyFeatureImpl();
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // The target scope is the one passed in; it is not redirected anywhere.
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation(){
     return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation(){
     return false;
  }

  @Override
  public boolean hasSingletonAnnotation(){
     return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation(){
     return false;
  }

  @Override
  public boolean hasScopeAnnotation(){
     return false;
  }

}
