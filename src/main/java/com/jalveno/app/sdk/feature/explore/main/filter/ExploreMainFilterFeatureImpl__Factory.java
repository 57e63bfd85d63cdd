/*
 * Creates ExploreMainFilterFeatureImpl objects for Toothpick, passing the constructor the single
 * FilterEventBus found in the scope it is given.
 */
package com.jalveno.app.sdk.feature.explore.main.filter;

import toothpick.Factory;
import toothpick.Scope;

public final class ExploreMainFilterFeatureImpl__Factory implements Factory {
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

  @Override public ExploreMainFilterFeatureImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // This FilterEventBus is the one in the filter.domain package, not the domain.FilterEventBus
    // built by FilterEventBus__Factory. The two are distinct types, so they resolve to separate
    // bindings.
    com.jalveno.app.sdk.feature.explore.main.filter.domain.FilterEventBus filterEventBus = targetScope.getInstance(com.jalveno.app.sdk.feature.explore.main.filter.domain.FilterEventBus.class);
    return new ExploreMainFilterFeatureImpl(filterEventBus);
  }
}
