/*
 * Produces ApiProvider by resolving a PublicApiFactory and a ConfigFeature from the Toothpick
 * scope it is given and passing both to the constructor in that order. With no singleton or scope
 * flags set, Toothpick creates a new ApiProvider for each request instead of holding one.
 */
package com.jalveno.app.sdk.feature.auth.signup.di;

import com.jalveno.app.base.data.api.PublicApiFactory;
import com.jalveno.app.sdk.api.config.ConfigFeature;

import toothpick.Factory;
import toothpick.Scope;

public final class ApiProvider__Factory implements Factory<ApiProvider> {
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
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
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public ApiProvider createInstance(Scope scope) {
    // The target scope is the incoming scope itself, so bindings are looked up there and then in
    // its parents.
    final Scope targetScope = getTargetScope(scope);
    PublicApiFactory publicApiFactory = targetScope.getInstance(PublicApiFactory.class);
    ConfigFeature configFeature = targetScope.getInstance(ConfigFeature.class);
    return new ApiProvider(publicApiFactory, configFeature);
  }
}
