/*
 * Builds ExploreRepositoryProvider objects for Toothpick from two values found in the scope it is
 * given. The first is a PrimitiveWrapper bound under the IsBenchmarkBuild qualifier name, and the
 * second is a Scope object.
 */
package com.jalveno.app.sdk.feature.explore.main.di;

import toothpick.Factory;
import toothpick.Scope;

public final class ExploreRepositoryProvider__Factory implements Factory {
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public ExploreRepositoryProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The qualifier string must match the name the wrapper was bound under exactly, since a
    // different name selects a different binding.
    com.valsarex.system.toothpick.PrimitiveWrapper primitiveWrapper = targetScope.getInstance(com.valsarex.system.toothpick.PrimitiveWrapper.class, "com.jalveno.app.sdk.feature.explore.main.di.IsBenchmarkBuild");
    // Scope.class is asked for like any other dependency, so the provider gets the Scope bound to
    // that type in the target scope.
    Scope rootScope = targetScope.getInstance(Scope.class);
    return new ExploreRepositoryProvider(primitiveWrapper, rootScope);
  }
}
