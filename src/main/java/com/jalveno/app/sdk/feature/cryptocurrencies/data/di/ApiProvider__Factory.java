/*
 * Supplies ApiProvider objects to Toothpick: createInstance takes the requesting scope unchanged,
 * resolves an ApiFactory from it and passes it to the constructor.
 */
package com.jalveno.app.sdk.feature.cryptocurrencies.data.di;

import com.jalveno.app.base.data.api.ApiFactory;

import toothpick.Factory;
import toothpick.Scope;

public final class ApiProvider__Factory implements Factory {
  /**
   * All annotation flags here are false, so no scope, singleton or release handling applies to the
   * ApiProvider itself.
   */
  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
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
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public ApiProvider createInstance(Scope scope) {
    scope = getTargetScope(scope);
    ApiFactory apiFactory = scope.getInstance(ApiFactory.class);
    return new ApiProvider(apiFactory);
  }
}
