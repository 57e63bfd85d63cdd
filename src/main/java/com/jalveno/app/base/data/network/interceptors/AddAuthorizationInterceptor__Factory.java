/*
 * Creates an AddAuthorizationInterceptor from the ConfigFeature found in the requesting scope. All
 * annotation flags are false, so each createInstance call builds a separate interceptor.
 */
package com.jalveno.app.base.data.network.interceptors;

import com.jalveno.app.sdk.api.config.ConfigFeature;

import toothpick.Factory;
import toothpick.Scope;

public final class AddAuthorizationInterceptor__Factory implements Factory {
  @Override
  public Scope getTargetScope(Scope targetScope) {
    return targetScope;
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
  public AddAuthorizationInterceptor createInstance(Scope scope) {
    Scope parentScope = getTargetScope(scope);
    // getInstance resolves ConfigFeature right away; if neither the scope nor its parents bind it,
    // Toothpick throws here.
    ConfigFeature configFeature = parentScope.getInstance(ConfigFeature.class);
    return new AddAuthorizationInterceptor(configFeature);
  }
}
