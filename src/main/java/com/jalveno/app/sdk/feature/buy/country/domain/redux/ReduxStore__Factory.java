/*
 * Builds the country ReduxStore for Toothpick by combining the BuyCountriesInteractor with an
 * environment coroutine scope, both taken from the requesting scope. All annotation flags are
 * false, so this factory keeps no store alive between requests.
 */
package com.jalveno.app.sdk.feature.buy.country.domain.redux;

public final class ReduxStore__Factory implements toothpick.Factory<com.jalveno.app.sdk.feature.buy.country.domain.redux.ReduxStore> {
  @Override public toothpick.Scope getTargetScope(toothpick.Scope scope) {
    return scope;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public com.jalveno.app.sdk.feature.buy.country.domain.redux.ReduxStore createInstance(toothpick.Scope scope) {
    toothpick.Scope targetScope = getTargetScope(scope);
    // Resolving the interactor first pulls in its own dependency chain, starting with its
    // repository, before the store constructor runs.
    return new com.jalveno.app.sdk.feature.buy.country.domain.redux.ReduxStore(targetScope.getInstance(com.jalveno.app.sdk.feature.buy.country.domain.BuyCountriesInteractor.class), targetScope.getInstance(com.jalveno.app.sdk.api.envscope.EnvCoroutineScope.class));
  }
}
