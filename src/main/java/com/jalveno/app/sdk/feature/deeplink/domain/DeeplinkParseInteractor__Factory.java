/*
 * Creates DeeplinkParseInteractor objects for Toothpick through the no-argument constructor, so
 * there are no dependencies to resolve.
 */
package com.jalveno.app.sdk.feature.deeplink.domain;

import toothpick.Scope;

public final class DeeplinkParseInteractor__Factory implements toothpick.Factory<com.jalveno.app.sdk.feature.deeplink.domain.DeeplinkParseInteractor> {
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
    // With all flags false, the parse interactor is unscoped and not a singleton.
    return false;
  }

  @Override
  public com.jalveno.app.sdk.feature.deeplink.domain.DeeplinkParseInteractor createInstance(
      final Scope scope) {
    // The scope is ignored, and a new DeeplinkParseInteractor is returned on every call.
    return new com.jalveno.app.sdk.feature.deeplink.domain.DeeplinkParseInteractor();
  }
}
