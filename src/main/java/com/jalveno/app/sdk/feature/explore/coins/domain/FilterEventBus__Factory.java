/*
 * Creates FilterEventBus objects from the requesting scope, passing an InitialStateInteractor and
 * the app's Dispatchers wrapper to the constructor.
 */
package com.jalveno.app.sdk.feature.explore.coins.domain;

import com.jalveno.app.base.domain.dispatchers.Dispatchers;

import toothpick.Factory;
import toothpick.Scope;

public final class FilterEventBus__Factory implements Factory<FilterEventBus> {
  @Override
  public FilterEventBus createInstance(Scope scope) {
    Scope scope_local = getTargetScope(scope);
    return new FilterEventBus(
        scope_local.getInstance(InitialStateInteractor.class),
        scope_local.getInstance(Dispatchers.class)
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

  /**
   * All five annotation flags are false, so this factory marks the result as unscoped and does not
   * ask Toothpick to cache it between requests for FilterEventBus.
   */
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
