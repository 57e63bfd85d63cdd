/*
 * Supplies Toothpick with DeleteAccountInteractor, built from whatever DeleteAccountRepository the
 * given scope resolves. The interactor sits between the feature, which receives it, and the
 * repository, which this factory requests. getTargetScope returns the scope unchanged and all five
 * flags are false.
 */
package com.jalveno.app.sdk.feature.deleteaccount.domain;

import toothpick.Factory;
import toothpick.Scope;

public final class DeleteAccountInteractor__Factory implements Factory<DeleteAccountInteractor> {
  @Override public DeleteAccountInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    return new DeleteAccountInteractor(
      targetScope.getInstance(DeleteAccountRepository.class)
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
