/*
 * Gives Toothpick a way to build a CryptoCurrencyFilterInteractor from its empty constructor, with
 * no dependencies taken from the scope. All five flag methods return false, so no scope, singleton
 * or releasable annotation is reported.
 */
package com.jalveno.app.ui.feature.buy.crypto.currencies.domain;

import toothpick.Factory;
import toothpick.Scope;

public final class CryptoCurrencyFilterInteractor__Factory implements Factory{
  @Override
  public CryptoCurrencyFilterInteractor createInstance(Scope scope) {
    return new CryptoCurrencyFilterInteractor();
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
