/*
 * Supplies Toothpick with DeleteAccountEventBus, handing it the EnvCoroutineScope bound in the
 * given scope. Both the feature and repository factories request this bus type. Because
 * hasSingletonAnnotation is false, they share one instance only if a binding elsewhere makes it
 * so.
 */
package com.jalveno.app.sdk.feature.deleteaccount.domain;

import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope;

import toothpick.Factory;
import toothpick.Scope;

public final class DeleteAccountEventBus__Factory implements Factory<DeleteAccountEventBus> {
  @Override public DeleteAccountEventBus createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    return new DeleteAccountEventBus(
      targetScope.getInstance(EnvCoroutineScope.class)
    );
  }

  @Override public Scope getTargetScope(Scope scope) {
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
