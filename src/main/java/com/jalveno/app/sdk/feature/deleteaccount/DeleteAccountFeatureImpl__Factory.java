/*
 * Supplies Toothpick with DeleteAccountFeatureImpl, taking its event bus and interactor from the
 * scope it is given. getTargetScope returns that scope unchanged, and every annotation flag is
 * false, so no scoping, singleton or releasable handling applies.
 */
package com.jalveno.app.sdk.feature.deleteaccount;

import com.jalveno.app.sdk.feature.deleteaccount.domain.DeleteAccountEventBus;
import com.jalveno.app.sdk.feature.deleteaccount.domain.DeleteAccountInteractor;

import toothpick.Factory;
import toothpick.Scope;

public final class DeleteAccountFeatureImpl__Factory implements Factory<DeleteAccountFeatureImpl> {
  @Override public DeleteAccountFeatureImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Arguments are fetched in constructor order. If either lookup throws, no instance is built
    // and the error reaches the caller.
    return new DeleteAccountFeatureImpl(
      targetScope.getInstance(DeleteAccountEventBus.class)
,
      targetScope.getInstance(DeleteAccountInteractor.class)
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
