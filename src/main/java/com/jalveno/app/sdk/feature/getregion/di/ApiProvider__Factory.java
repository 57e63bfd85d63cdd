/*
 * Creates the getregion ApiProvider for Toothpick by handing it the ApiFactory bound in the
 * requesting scope. No annotation flag is set and the caller's scope is used as is.
 */
package com.jalveno.app.sdk.feature.getregion.di;

import com.jalveno.app.base.data.api.ApiFactory;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("all")
public final class ApiProvider__Factory implements  Factory<ApiProvider> {
  @Override
  public ApiProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Each call builds a new provider; only the ApiFactory it receives can be shared, depending on
    // its binding.
    return new ApiProvider(targetScope.getInstance(com.jalveno.app.base.data.api.ApiFactory.class));
  }

  @Override
  public boolean hasReleasableAnnotation() {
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
  public boolean hasProvidesReleasableAnnotation() {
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
}
