/*
 * Builds an AccountInteractor for toothpick by pulling its login, auth-data and delete-account
 * features from the scope it is given. getTargetScope returns that same scope, so every lookup
 * starts where the request came from. All five annotation flags answer false, and each
 * createInstance call constructs a new object.
 */
package com.jalveno.app.features.settings.domain;

public final class AccountInteractor__Factory implements toothpick.Factory {
  @Override public AccountInteractor createInstance(toothpick.Scope scope) {
    toothpick.Scope targetScope = getTargetScope(scope);
    // Arguments are matched by position, so the lookup order must follow the constructor's
    // parameter order.
    return new AccountInteractor(
        targetScope.getInstance(com.jalveno.app.sdk.api.auth.login.AuthLoginFeature.class)
        , targetScope.getInstance(com.jalveno.app.sdk.api.auth.data.AuthDataFeature.class)
        , targetScope.getInstance(com.jalveno.app.sdk.api.settings.deleteaccount.DeleteAccountFeature.class)
        );
  }

  @Override public toothpick.Scope getTargetScope(toothpick.Scope scope) {
    return scope;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }
}
