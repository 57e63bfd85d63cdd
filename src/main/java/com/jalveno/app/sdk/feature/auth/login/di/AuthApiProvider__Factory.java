/*
 * Toothpick factory that builds the AuthApiProvider, giving it the PublicApiFactory and
 * ConfigFeature from the scope; the provider then supplies AuthApi.
 */
package com.jalveno.app.sdk.feature.auth.login.di;

import toothpick.Factory;
import toothpick.Scope;

public final class AuthApiProvider__Factory implements Factory<AuthApiProvider> {
  @Override
  public AuthApiProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.jalveno.app.base.data.api.PublicApiFactory publicApiFactory = targetScope.getInstance(com.jalveno.app.base.data.api.PublicApiFactory.class);
    com.jalveno.app.sdk.api.config.ConfigFeature configFeature = targetScope.getInstance(com.jalveno.app.sdk.api.config.ConfigFeature.class);
    // Only the provider is built here; AuthApi itself is kept as one instance by
    // providesSingleton() in AuthLoginFeatureModule.
    return new AuthApiProvider(publicApiFactory, configFeature);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  /**
   * False here, because providesSingleton is set on the module binding instead.
   */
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
}
