/*
 * Builds ApiProvider for Toothpick by asking the requesting scope for an ApiFactory and passing it
 * to the constructor. Every annotation flag is false and the target scope is the one passed in, so
 * the factory itself neither pins the instance to a scope nor caches it.
 */
package com.jalveno.app.feature.passwordchange.di;

import com.jalveno.app.base.data.api.ApiFactory;

import toothpick.Factory;
import toothpick.Scope;

public final class ApiProvider__Factory implements Factory<ApiProvider> {
  @Override
  public ApiProvider createInstance(Scope scope) {
    scope = getTargetScope(scope);
    ApiFactory param1 = scope.getInstance(ApiFactory.class);
    return new ApiProvider(param1);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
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
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
