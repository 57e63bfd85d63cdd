/*
 * Builds ApiProvider objects for the Toothpick injector by taking an ApiFactory from the scope it
 * is given and passing it to the constructor. Every annotation flag returns false, so this factory
 * asks for no scoping or singleton caching.
 */
package com.jalveno.app.sdk.feature.explore.main.di;

import toothpick.Factory;
import toothpick.Scope;

public final class ApiProvider__Factory implements Factory {
  /**
   * Returning the passed scope unchanged means dependencies are read from the scope in which
   * injection was requested.
   */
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

  @Override public ApiProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.jalveno.app.base.data.api.ApiFactory apiFactory = targetScope.getInstance(com.jalveno.app.base.data.api.ApiFactory.class);
    return new ApiProvider(apiFactory);
  }
}
