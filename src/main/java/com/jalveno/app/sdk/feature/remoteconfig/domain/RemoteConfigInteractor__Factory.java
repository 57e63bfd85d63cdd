/*
 * Builds a RemoteConfigInteractor for Toothpick from a StateWrapperFactory and a
 * RemoteConfigRepository, both taken out of the requesting scope.
 */
package com.jalveno.app.sdk.feature.remoteconfig.domain;

import toothpick.Factory;
import toothpick.Scope;

public final class RemoteConfigInteractor__Factory implements Factory {
  /**
   * Returning the given scope unchanged means the instance is resolved and built wherever it was
   * requested, not in a fixed parent scope.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public com.jalveno.app.sdk.feature.remoteconfig.domain.RemoteConfigInteractor createInstance(Scope scope) {
    scope = getTargetScope(scope);
    StateWrapperFactory stateWrapperFactory = scope.getInstance(StateWrapperFactory.class);
    // Both lookups finish before construction, and their order matches the constructor's parameter
    // order.
    RemoteConfigRepository repository = scope.getInstance(RemoteConfigRepository.class);
    return new RemoteConfigInteractor(stateWrapperFactory, repository);
  }
}
