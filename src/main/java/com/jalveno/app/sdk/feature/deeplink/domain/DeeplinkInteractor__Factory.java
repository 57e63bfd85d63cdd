/*
 * Creates DeeplinkInteractor objects for Toothpick. It resolves a DeeplinkParseInteractor and a
 * DeeplinkRepository from the caller's scope and passes them to the constructor.
 */
package com.jalveno.app.sdk.feature.deeplink.domain;

import toothpick.Scope;

public final class DeeplinkInteractor__Factory implements toothpick.Factory<com.jalveno.app.sdk.feature.deeplink.domain.DeeplinkInteractor> {
  @Override
  public Scope getTargetScope(final Scope scope) {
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
  public com.jalveno.app.sdk.feature.deeplink.domain.DeeplinkInteractor createInstance(
      final Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // If the parse interactor's own factory is used, this lookup needs nothing further from the
    // scope, since that factory takes no dependencies.
    com.jalveno.app.sdk.feature.deeplink.domain.DeeplinkParseInteractor deeplinkParseInteractor = targetScope.getInstance(com.jalveno.app.sdk.feature.deeplink.domain.DeeplinkParseInteractor.class);
    // Requested by the DeeplinkRepository type, not DeeplinkRepositoryImpl, so the concrete object
    // is whatever the scope binds to that type.
    com.jalveno.app.sdk.feature.deeplink.domain.DeeplinkRepository deeplinkRepository = targetScope.getInstance(com.jalveno.app.sdk.feature.deeplink.domain.DeeplinkRepository.class);
    return new com.jalveno.app.sdk.feature.deeplink.domain.DeeplinkInteractor(deeplinkParseInteractor,deeplinkRepository);
  }
}
