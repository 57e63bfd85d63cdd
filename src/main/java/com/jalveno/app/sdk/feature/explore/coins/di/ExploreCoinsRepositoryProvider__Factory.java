/*
 * Builds ExploreCoinsRepositoryProvider for Toothpick, with no scope, singleton or releasable
 * flag. createInstance resolves a PrimitiveWrapper under a named qualifier, then the Scope
 * binding, and passes both to the constructor. The steps mirror
 * CoinInfoRepositoryProvider__Factory but use a qualifier string in the coins package.
 */
package com.jalveno.app.sdk.feature.explore.coins.di;

import toothpick.Factory;
import toothpick.Scope;

public final class ExploreCoinsRepositoryProvider__Factory implements Factory {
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
  public ExploreCoinsRepositoryProvider createInstance(Scope registry) {
    Scope scope = getTargetScope(registry);
    // This qualifier differs from the coin-info one by package. The two features therefore read
    // separate bindings, and each can be set independently.
    com.valsarex.system.toothpick.PrimitiveWrapper isBenchmarkProvider = scope.getInstance(com.valsarex.system.toothpick.PrimitiveWrapper.class,
      "com.jalveno.app.sdk.feature.explore.coins.di.IsBenchmarkBuild");
    
    Scope scope2 = scope.getInstance(Scope.class);
    return new com.jalveno.app.sdk.feature.explore.coins.di.ExploreCoinsRepositoryProvider(
      isBenchmarkProvider
      , scope2
    );
  }
}
