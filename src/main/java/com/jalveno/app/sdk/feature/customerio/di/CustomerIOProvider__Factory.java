/*
 * Creates CustomerIOProvider objects for the Toothpick injector. createInstance resolves an
 * Application and a ConfigFeature from the scope it is given and passes them, in that order, to
 * the constructor.
 */
package com.jalveno.app.sdk.feature.customerio.di;

import toothpick.Scope;

public final class CustomerIOProvider__Factory implements toothpick.Factory<com.jalveno.app.sdk.feature.customerio.di.CustomerIOProvider> {
  @Override
  public Scope getTargetScope(final Scope scope) {
    // The incoming scope is returned unchanged because no scope annotation sends lookup elsewhere,
    // so dependencies come from whichever scope asked for the provider.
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
    // False here, along with the other flags, leaves the type unscoped; the factory has no fields
    // and caches nothing.
    return false;
  }

  @Override
  public com.jalveno.app.sdk.feature.customerio.di.CustomerIOProvider createInstance(
      final Scope scope) {
    Scope targetScope = getTargetScope(scope);
    android.app.Application application = targetScope.getInstance(android.app.Application.class);
    com.jalveno.app.sdk.api.config.ConfigFeature configFeature = targetScope.getInstance(com.jalveno.app.sdk.api.config.ConfigFeature.class);
    return new com.jalveno.app.sdk.feature.customerio.di.CustomerIOProvider(application,configFeature);
  }
}
