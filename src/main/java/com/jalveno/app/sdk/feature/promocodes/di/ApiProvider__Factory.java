/*
 * Creates the promocodes ApiProvider for Toothpick by resolving an ApiFactory from the requesting
 * scope and handing it to the constructor. All annotation flags are false, so the factory declares
 * no singleton or scope handling.
 */
package com.jalveno.app.sdk.feature.promocodes.di;

import com.jalveno.app.base.data.api.ApiFactory;

import toothpick.Factory;
import toothpick.Scope;

public final class ApiProvider__Factory implements Factory<ApiProvider> {
  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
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
  public ApiProvider createInstance(Scope scope) {
    scope = getTargetScope(scope);
    ApiFactory apiFactory =  scope.getInstance(ApiFactory.class);
    // Only the ApiFactory is injected; whatever the provider produces depends on that factory
    // instance.
    return new ApiProvider(apiFactory
    );
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
