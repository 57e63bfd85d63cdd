/*
 * Toothpick factory that builds a new GoogleFeatureImpl from the GoogleRepository found in the
 * given scope. Every annotation flag is false, so the factory declares no singleton, scope or
 * releasable behaviour, and it resolves dependencies in the scope it is handed.
 */
package com.jalveno.app;

import com.jalveno.app.domain.GoogleRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class GoogleFeatureImpl__Factory implements Factory<GoogleFeatureImpl> {
  @Override public GoogleFeatureImpl createInstance(Scope targetScope) {
    targetScope = getTargetScope(targetScope);
    // The assignment throws ClassCastException if the scope binds this class key to an incompatible
    // instance.
    GoogleRepository googleRepository = targetScope.getInstance(com.jalveno.app.domain.GoogleRepository.class);
    return new GoogleFeatureImpl(googleRepository);
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  /**
   * Returns its argument unchanged, so lookups happen in the caller's scope rather than a parent
   * scope.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
