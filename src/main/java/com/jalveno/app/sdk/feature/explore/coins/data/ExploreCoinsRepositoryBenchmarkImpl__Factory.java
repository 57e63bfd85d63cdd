/*
 * Creates ExploreCoinsRepositoryBenchmarkImpl for Toothpick from a Moshi instance and an Android
 * Context, both resolved from the requesting scope and passed in that order. No scope or singleton
 * flag is set.
 */
package com.jalveno.app.sdk.feature.explore.coins.data;

import toothpick.Factory;
import toothpick.Scope;

public final class ExploreCoinsRepositoryBenchmarkImpl__Factory implements Factory {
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
  public ExploreCoinsRepositoryBenchmarkImpl createInstance(Scope registry) {
    Scope scope = getTargetScope(registry);
    com.squareup.moshi.Moshi moshi = (scope.getInstance(com.squareup.moshi.Moshi.class));
    // Context is resolved by its plain class with no qualifier. The argument named appContext
    // therefore receives whatever the scope binds to android.content.Context.
    android.content.Context appContext = (scope.getInstance(android.content.Context.class));
    return new com.jalveno.app.sdk.feature.explore.coins.data.ExploreCoinsRepositoryBenchmarkImpl(
      moshi
      , appContext
    );
  }
}
