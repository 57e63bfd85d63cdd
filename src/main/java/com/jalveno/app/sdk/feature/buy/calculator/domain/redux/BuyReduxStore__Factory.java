/*
 * Creates the buy calculator's BuyReduxStore for Toothpick by resolving ten collaborators from the
 * requesting scope and passing them to the constructor. The store draws on the initial-state and
 * calculate interactors, the buy operation interactor, the addresses, app events, region, CPF and
 * promocodes features, an Android Context and a redux coroutine scope. No annotation flag is set,
 * so each request builds a separate store.
 */
package com.jalveno.app.sdk.feature.buy.calculator.domain.redux;

public final class BuyReduxStore__Factory implements toothpick.Factory<com.jalveno.app.sdk.feature.buy.calculator.domain.redux.BuyReduxStore> {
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

  @Override public com.jalveno.app.sdk.feature.buy.calculator.domain.redux.BuyReduxStore createInstance(toothpick.Scope scope) {
    toothpick.Scope targetScope = getTargetScope(scope);
    // Java evaluates arguments left to right, so the dependencies resolve in constructor order.
    // Adding, removing or reordering a constructor parameter means changing this list to match,
    // because a mismatch fails to compile.
    return new com.jalveno.app.sdk.feature.buy.calculator.domain.redux.BuyReduxStore(targetScope.getInstance(com.jalveno.app.sdk.feature.buy.calculator.domain.InitialBuyStateInteractor.class), targetScope.getInstance(com.jalveno.app.sdk.api.reduxscope.ReduxCoroutineScope.class), targetScope.getInstance(com.jalveno.app.sdk.feature.buy.calculator.domain.BuyCalculateInteractor.class), targetScope.getInstance(com.jalveno.app.sdk.feature.buy.operation.domain.BuyOperationInteractor.class), targetScope.getInstance(com.jalveno.app.sdk.api.addresses.AddressesFeature.class), targetScope.getInstance(com.jalveno.app.sdk.api.appevents.AppEventsFeature.class), targetScope.getInstance(com.jalveno.app.sdk.api.region.GetRegionFeature.class), targetScope.getInstance(android.content.Context.class), targetScope.getInstance(com.jalveno.app.sdk.api.buy.confirm.CPFFeature.class), targetScope.getInstance(com.jalveno.app.sdk.api.promocodes.PromocodesFeature.class));
  }
}
