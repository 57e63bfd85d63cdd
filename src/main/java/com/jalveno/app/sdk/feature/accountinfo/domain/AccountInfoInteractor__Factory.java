/*
 * Creates an AccountInfoInteractor from the scope's account-info repository, auth data feature and
 * dispatchers. It asks the scope for AccountInfoRepository rather than AccountInfoRepositoryImpl,
 * so the object the scope maps to that type is the one the interactor receives.
 */
package com.jalveno.app.sdk.feature.accountinfo.domain;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class AccountInfoInteractor__Factory implements Factory<AccountInfoInteractor> {
  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  /**
   * Returning the scope as is keeps every lookup in the caller's scope, with no other target scope
   * chosen.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public AccountInfoInteractor createInstance(Scope scope) {
    scope = getTargetScope(scope);
    return new AccountInfoInteractor(
        scope.getInstance(com.jalveno.app.sdk.feature.accountinfo.domain.AccountInfoRepository.class),
        scope.getInstance(com.jalveno.app.sdk.api.auth.data.AuthDataFeature.class),
        scope.getInstance(com.jalveno.app.base.domain.dispatchers.Dispatchers.class)
        );
  }
}
