/*
 * Toothpick factory that builds an ApiProvider from the ApiFactory held in the scope it is given.
 * Every annotation query answers false, so the factory itself asks for no singleton, releasable or
 * scope-bound handling.
 */
package com.jalveno.app.sdk.feature.currencies.data.di;

import com.jalveno.app.base.data.api.ApiFactory;

import toothpick.Factory;
import toothpick.Scope;

public final class ApiProvider__Factory implements Factory<ApiProvider> {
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
    // The target scope is the caller's scope unchanged, so ApiFactory is resolved from there.
    scope = getTargetScope(scope);
    ApiFactory apiFactory = scope.getInstance(ApiFactory.class);
    return new ApiProvider(apiFactory);
  }
}
