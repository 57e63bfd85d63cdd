/*
 * Creates an AlertsReduxStore for the Toothpick injector from eleven constructor arguments, all
 * taken from the scope the request comes from. The five annotation flags all return false. As a
 * result, the factory asks the injector neither to cache the store nor to tie it to a particular
 * scope, and each call to createInstance builds a new store.
 */
package com.jalveno.app.sdk.feature.alerts.domain.redux;

public final class AlertsReduxStore__Factory implements toothpick.Factory {
  
  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
  
  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
  
  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
  
  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
  
  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
  
  /**
   * The request scope is returned unchanged, so every dependency is looked up exactly where the
   * store is being injected.
   */
  @Override
  public toothpick.Scope getTargetScope(toothpick.Scope scope) {
    return scope;
  }
  
  @Override
  public AlertsReduxStore createInstance(toothpick.Scope scope) {
    toothpick.Scope targetScope = getTargetScope(scope);
    // Java evaluates these arguments left to right, so the lookups happen in the constructor's
    // parameter order. The one String argument is requested under the LogTagName name, so a plain
    // unnamed String binding will not be used for it. The store's coroutine scope is itself a
    // dependency here, so its lifetime is decided by whoever binds ReduxCoroutineScope.
    return new com.jalveno.app.sdk.feature.alerts.domain.redux.AlertsReduxStore(targetScope.getInstance(com.jalveno.app.sdk.feature.alerts.domain.InitialStateInteractor.class), targetScope.getInstance(java.lang.String.class, "com.jalveno.app.sdk.feature.alerts.di.LogTagName"), targetScope.getInstance(com.jalveno.app.sdk.feature.alerts.domain.ListLoadInteractor.class), targetScope.getInstance(com.jalveno.app.sdk.feature.alerts.domain.DeleteAlertInteractor.class), targetScope.getInstance(com.jalveno.app.sdk.feature.alerts.domain.UpdateAlertEnabledInteractor.class), targetScope.getInstance(com.jalveno.app.sdk.feature.alerts.domain.CreateTargetPriceAlertInteractor.class), targetScope.getInstance(com.jalveno.app.sdk.feature.alerts.domain.UpdateTargetPriceAlertInteractor.class), targetScope.getInstance(com.jalveno.app.sdk.feature.alerts.domain.CreateMovementAlertInteractor.class), targetScope.getInstance(com.jalveno.app.sdk.feature.alerts.domain.UpdateMovementAlertInteractor.class), targetScope.getInstance(com.jalveno.app.sdk.api.reduxscope.ReduxCoroutineScope.class), targetScope.getInstance(com.jalveno.app.sdk.feature.alerts.domain.CoinOverviewTooltipInteractor.class));
  }
}
