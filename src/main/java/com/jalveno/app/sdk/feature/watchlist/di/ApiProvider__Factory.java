/*
 * Builds ApiProvider objects for Toothpick: createInstance takes an ApiFactory from the scope it
 * is given and hands it to the constructor, so each call returns a new object.
 */
package com.jalveno.app.sdk.feature.watchlist.di;

import com.jalveno.app.base.data.api.ApiFactory;

import toothpick.Factory;
import toothpick.Scope;

public final class ApiProvider__Factory implements Factory {
  /**
   * Returns the requesting scope unchanged, so ApiFactory is looked up there or in that scope's
   * parents.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public ApiProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ApiFactory parentScopeInstance0 = targetScope.getInstance(ApiFactory.class);
    return new ApiProvider(
        parentScopeInstance0
    );
  }
}
