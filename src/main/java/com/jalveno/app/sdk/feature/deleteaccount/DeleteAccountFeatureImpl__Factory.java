package com.jalveno.app.sdk.feature.deleteaccount;

import com.jalveno.app.sdk.feature.deleteaccount.domain.DeleteAccountEventBus;
import com.jalveno.app.sdk.feature.deleteaccount.domain.DeleteAccountInteractor;

import mb0.a_2;
import mb0.h_2;

/**
 * Builds DeleteAccountFeatureImpl with the event bus first and the interactor second, matching the
 * constructor's parameter order.
 */
public final class DeleteAccountFeatureImpl__Factory implements a_2 {
  @Override public DeleteAccountFeatureImpl createInstance(h_2 scope) {
    h_2 targetScope = getTargetScope(scope);
    return new DeleteAccountFeatureImpl(
      (DeleteAccountEventBus) targetScope.b(DeleteAccountEventBus.class)
,
      (DeleteAccountInteractor) targetScope.b(DeleteAccountInteractor.class)
    );
  }

  /**
   * Returns the scope unchanged, so both arguments come from the caller's scope.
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
