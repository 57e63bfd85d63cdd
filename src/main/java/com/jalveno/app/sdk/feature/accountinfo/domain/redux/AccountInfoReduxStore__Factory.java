/*
 * Produces an AccountInfoReduxStore wired to the account-info interactor, the auth data feature
 * and an env coroutine scope taken from the Toothpick scope. Each createInstance call constructs a
 * new store object, so any sharing of one store between callers has to come from how the scope
 * binds it.
 */
package com.jalveno.app.sdk.feature.accountinfo.domain.redux;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class AccountInfoReduxStore__Factory implements Factory<AccountInfoReduxStore> {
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

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * The three dependencies are fetched in the listed order before the constructor runs.
   */
  @Override public AccountInfoReduxStore createInstance(Scope scope) {
    scope = getTargetScope(scope);
    return new AccountInfoReduxStore(
        scope.getInstance(com.jalveno.app.sdk.feature.accountinfo.domain.AccountInfoInteractor.class),
        scope.getInstance(com.jalveno.app.sdk.api.auth.data.AuthDataFeature.class),
        scope.getInstance(com.jalveno.app.sdk.api.envscope.EnvCoroutineScope.class)
        );
  }
}
