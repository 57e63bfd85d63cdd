package com.jalveno.app.sdk.feature.deleteaccount.domain;

import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope;

import mb0.a_2;
import mb0.h_2;

/**
 * Creates DeleteAccountEventBus from an EnvCoroutineScope taken from the same scope that is passed
 * in.
 */
public final class DeleteAccountEventBus__Factory implements a_2 {
  @Override public DeleteAccountEventBus createInstance(h_2 scope) {
    h_2 targetScope = getTargetScope(scope);
    return new DeleteAccountEventBus(
      (EnvCoroutineScope) targetScope.b(EnvCoroutineScope.class)
    );
  }

  /**
   * Identity mapping, so no other scope is selected here.
   */
  @Override public h_2 getTargetScope(h_2 scope) {
    return scope;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }
}
