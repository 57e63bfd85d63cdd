/*
 * Builds an AccountInfoRepositoryImpl for Toothpick by taking its network API, critical-error
 * handler and dispatchers from the scope it is given. Every annotation check returns false, so
 * this factory asks Toothpick neither to cache nor to scope the result.
 */
package com.jalveno.app.sdk.feature.accountinfo.data;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class AccountInfoRepositoryImpl__Factory implements Factory<AccountInfoRepositoryImpl> {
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
   * Java evaluates the arguments left to right, so the three lookups run in the listed order, and
   * that order must match the constructor's parameters.
   */
  @Override public AccountInfoRepositoryImpl createInstance(Scope scope) {
    scope = getTargetScope(scope);
    return new AccountInfoRepositoryImpl(
        scope.getInstance(com.jalveno.app.sdk.feature.accountinfo.data.network.AccountInfoApi.class),
        scope.getInstance(com.jalveno.app.base.data.network.wrappers.CriticalErrorHandler.class),
        scope.getInstance(com.jalveno.app.base.domain.dispatchers.Dispatchers.class)
        );
  }
}
