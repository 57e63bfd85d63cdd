/*
 * Creates DataLoadInteractor objects for Toothpick. It resolves an ExploreRepository and a
 * Dispatchers instance from the scope it is given and passes them to the constructor.
 */
package com.jalveno.app.sdk.feature.explore.main.domain;

import toothpick.Factory;
import toothpick.Scope;

public final class DataLoadInteractor__Factory implements Factory {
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

  /**
   * The flags above all return false, so no scope or singleton is declared. Since getTargetScope
   * returns its argument unchanged, both dependencies come from the caller's scope.
   */
  @Override public DataLoadInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.jalveno.app.sdk.feature.explore.main.domain.ExploreRepository exploreRepository = targetScope.getInstance(com.jalveno.app.sdk.feature.explore.main.domain.ExploreRepository.class);
    com.jalveno.app.base.domain.dispatchers.Dispatchers dispatchers = targetScope.getInstance(com.jalveno.app.base.domain.dispatchers.Dispatchers.class);
    // Both lookups finish before construction, so a lookup that throws stops creation before the
    // constructor runs.
    return new DataLoadInteractor(exploreRepository, dispatchers);
  }
}
