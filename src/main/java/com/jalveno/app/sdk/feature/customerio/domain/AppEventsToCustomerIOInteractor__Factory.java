/*
 * Creates AppEventsToCustomerIOInteractor objects for Toothpick. createInstance first settles the
 * target scope. It then resolves four collaborators from that scope: EnvCoroutineScope,
 * AppEventsFeature, CustomerIORepository and AuthDataFeature. These are passed to the constructor
 * by position. The factory holds no state, so every call to createInstance yields a new
 * interactor.
 */
package com.jalveno.app.sdk.feature.customerio.domain;

import toothpick.Scope;

public final class AppEventsToCustomerIOInteractor__Factory implements toothpick.Factory<com.jalveno.app.sdk.feature.customerio.domain.AppEventsToCustomerIOInteractor> {
  @Override
  public Scope getTargetScope(final Scope scope) {
    // The caller's scope is the target, since no scope annotation binds the type to another scope.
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
  public com.jalveno.app.sdk.feature.customerio.domain.AppEventsToCustomerIOInteractor createInstance(
      final Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.jalveno.app.sdk.api.envscope.EnvCoroutineScope envCoroutineScope = targetScope.getInstance(com.jalveno.app.sdk.api.envscope.EnvCoroutineScope.class);
    com.jalveno.app.sdk.api.appevents.AppEventsFeature appEventsFeature = targetScope.getInstance(com.jalveno.app.sdk.api.appevents.AppEventsFeature.class);
    // Requested by the CustomerIORepository type, so the interactor receives whatever object the
    // scope binds to that type; this factory does not choose one.
    com.jalveno.app.sdk.feature.customerio.domain.CustomerIORepository customerIORepository = targetScope.getInstance(com.jalveno.app.sdk.feature.customerio.domain.CustomerIORepository.class);
    com.jalveno.app.sdk.api.auth.data.AuthDataFeature authDataFeature = targetScope.getInstance(com.jalveno.app.sdk.api.auth.data.AuthDataFeature.class);
    return new com.jalveno.app.sdk.feature.customerio.domain.AppEventsToCustomerIOInteractor(envCoroutineScope,appEventsFeature,customerIORepository,authDataFeature);
  }
}
