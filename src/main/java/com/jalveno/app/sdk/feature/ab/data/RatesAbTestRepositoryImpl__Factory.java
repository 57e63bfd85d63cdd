/*
 * Gives Toothpick a new RatesAbTestRepositoryImpl on every request, built from the Android Context
 * resolved in the scope that asked. No annotation query returns true, so nothing is cached.
 */
package com.jalveno.app.sdk.feature.ab.data;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class RatesAbTestRepositoryImpl__Factory implements Factory {
  @Override
  public boolean hasSingletonAnnotation() {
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
    return scope;
  }

  @Override
  public RatesAbTestRepositoryImpl createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // The Context comes from the caller's scope chain. If it is missing, the lookup throws before
    // the constructor runs.
    Context context = scope.getInstance(Context.class);
    return new RatesAbTestRepositoryImpl(context);
  }
}
