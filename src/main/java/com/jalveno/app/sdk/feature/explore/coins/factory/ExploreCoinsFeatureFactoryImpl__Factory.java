/*
 * Produces ExploreCoinsFeatureFactoryImpl by handing it the ExploreCoinsFeatureStorage resolved
 * from the requesting scope.
 */
package com.jalveno.app.sdk.feature.explore.coins.factory;

import toothpick.Factory;
import toothpick.Scope;

public final class ExploreCoinsFeatureFactoryImpl__Factory implements Factory<ExploreCoinsFeatureFactoryImpl> {
  @Override
  public ExploreCoinsFeatureFactoryImpl createInstance(Scope scope) {
    Scope scope_local = getTargetScope(scope);
    // Because the storage is taken from the scope rather than created here, what it holds across
    // factory instances depends on how the scope binds ExploreCoinsFeatureStorage.
    return new ExploreCoinsFeatureFactoryImpl(
        scope_local.getInstance(ExploreCoinsFeatureStorage.class)
    );
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
