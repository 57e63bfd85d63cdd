/*
 * Builds a CoinInfoRepositoryProvider for the Toothpick container, unscoped and never marked
 * singleton or releasable. createInstance first looks up a named PrimitiveWrapper and then the
 * Scope binding, both from the caller's scope, and passes them to the constructor.
 */
package com.jalveno.app.sdk.feature.explore.coininfo.di;

import toothpick.Factory;
import toothpick.Scope;

public final class CoinInfoRepositoryProvider__Factory implements Factory {
  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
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
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public CoinInfoRepositoryProvider createInstance(Scope registry) {
    Scope scope = getTargetScope(registry);
    // This is a named lookup: only a PrimitiveWrapper bound under this exact qualifier string
    // matches. Changing the string on either the binding side or the lookup side breaks
    // resolution.
    com.valsarex.system.toothpick.PrimitiveWrapper isBenchmarkProvider = scope.getInstance(com.valsarex.system.toothpick.PrimitiveWrapper.class,
      "com.jalveno.app.sdk.feature.explore.coininfo.di.IsBenchmarkBuild");
    
    // Scope is requested like any other dependency, so the provider receives whatever this scope
    // binds to Scope.class.
    Scope scope2 = scope.getInstance(Scope.class);
    return new com.jalveno.app.sdk.feature.explore.coininfo.di.CoinInfoRepositoryProvider(
      isBenchmarkProvider
      , scope2
    );
  }
}
