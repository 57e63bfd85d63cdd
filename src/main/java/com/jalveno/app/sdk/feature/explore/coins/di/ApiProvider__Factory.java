/*
 * Gives Toothpick a way to build the explore-coins ApiProvider. createInstance resolves one
 * ApiFactory from the caller's scope and passes it to the constructor, and no scope or singleton
 * flag is set.
 */
package com.jalveno.app.sdk.feature.explore.coins.di;

import toothpick.Factory;
import toothpick.Scope;

public final class ApiProvider__Factory implements Factory {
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
  public ApiProvider createInstance(Scope registry) {
    Scope scope = getTargetScope(registry);
    // ApiFactory is the only input, and getTargetScope leaves the caller's scope unchanged. The
    // ApiFactory therefore comes from wherever that scope resolves it.
    com.jalveno.app.base.data.api.ApiFactory apiFactory = (scope.getInstance(com.jalveno.app.base.data.api.ApiFactory.class));
    return new com.jalveno.app.sdk.feature.explore.coins.di.ApiProvider(
      apiFactory
    );
  }
}
