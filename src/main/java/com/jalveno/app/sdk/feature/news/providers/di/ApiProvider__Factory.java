/*
 * Creates an ApiProvider from a PublicApiFactory and a ConfigFeature, both taken from the caller's
 * scope. The created provider has no singleton, releasable or scope annotation declared.
 */
package com.jalveno.app.sdk.feature.news.providers.di;

import com.jalveno.app.base.data.api.PublicApiFactory;
import com.jalveno.app.sdk.api.config.ConfigFeature;

import toothpick.Factory;
import toothpick.Scope;

public final class ApiProvider__Factory implements Factory<ApiProvider> {
  @Override
  public ApiProvider createInstance(Scope scope) {
    Scope targetScope = this.getTargetScope(scope);
    PublicApiFactory publicApiFactory = targetScope.getInstance(PublicApiFactory.class);
    ConfigFeature configFeature = targetScope.getInstance(ConfigFeature.class);
    // The two arguments have different types, so the compiler would catch a swap.
    return new ApiProvider(publicApiFactory, configFeature);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
