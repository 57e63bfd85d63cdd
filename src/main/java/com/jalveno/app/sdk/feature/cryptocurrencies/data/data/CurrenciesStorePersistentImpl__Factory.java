/*
 * Supplies CurrenciesStorePersistentImpl objects to Toothpick by resolving an Android Context from
 * the requesting scope and passing it to the constructor.
 */
package com.jalveno.app.sdk.feature.cryptocurrencies.data.data;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class CurrenciesStorePersistentImpl__Factory implements Factory {
  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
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

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public CurrenciesStorePersistentImpl createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // The scope or one of its parents must have a Context bound; it is the only input the
    // persistent store receives.
    Context context = scope.getInstance(Context.class);
    return new CurrenciesStorePersistentImpl(context);
  }
}
