package com.jalveno.app.sdk.feature.deleteaccount.domain;

import mb0.a_2;
import mb0.h_2;

/**
 * The repository argument uses the DeleteAccountRepository type, not DeleteAccountRepositoryImpl.
 */
public final class DeleteAccountInteractor__Factory implements a_2 {
  @Override public DeleteAccountInteractor createInstance(h_2 scope) {
    h_2 targetScope = getTargetScope(scope);
    return new DeleteAccountInteractor(
      (DeleteAccountRepository) targetScope.b(DeleteAccountRepository.class)
    );
  }

  /**
   * Returns the given scope unchanged, so the repository comes from the caller's scope.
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
