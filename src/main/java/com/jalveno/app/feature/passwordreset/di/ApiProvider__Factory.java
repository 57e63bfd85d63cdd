/*
 * Creates the password-reset ApiProvider for Toothpick from a PublicApiFactory and a ConfigFeature
 * taken from the requesting scope. It shares its simple name with the password-change ApiProvider,
 * but it is in another package and needs different dependencies, so the two factories cannot stand
 * in for each other.
 */
package com.jalveno.app.feature.passwordreset.di;

import com.jalveno.app.base.data.api.PublicApiFactory;
import com.jalveno.app.sdk.api.config.ConfigFeature;

import toothpick.Factory;
import toothpick.Scope;

public final class ApiProvider__Factory implements Factory<ApiProvider> {
  @Override
  public ApiProvider createInstance(Scope scope) {
    scope = getTargetScope(scope);
    PublicApiFactory param1 = scope.getInstance(PublicApiFactory.class);
    ConfigFeature param2 = scope.getInstance(ConfigFeature.class);
    return new ApiProvider(param1, param2);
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
