/*
 * Supplies Toothpick with a FiatCurrencyFilterInteractor made by its empty constructor, with no
 * scope lookups. All flag methods return false, so no releasable, singleton or scope annotation is
 * reported.
 */
package com.jalveno.app.ui.feature.buy.fiat.currencies.domain;

import toothpick.Factory;
import toothpick.Scope;

public final class FiatCurrencyFilterInteractor__Factory implements Factory{
  @Override
  public FiatCurrencyFilterInteractor createInstance(Scope scope) {
    return new FiatCurrencyFilterInteractor();
  }

  @Override
  public Scope getTargetScope(Scope scope) {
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
