package com.jalveno.app.sdk.feature.alerts.domain.redux;

/**
 * Factory for AlertsReduxStore. Every flag below returns false, so this factory marks the store as
 * neither singleton, releasable nor scoped.
 */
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
  
  @Override
  public toothpick.Scope getTargetScope(toothpick.Scope scope) {
    return scope;
  }
  
  @Override
  public AlertsReduxStore createInstance(toothpick.Scope scope) {
    toothpick.Scope targetScope = getTargetScope(scope);
    return new com.jalveno.app.sdk.feature.alerts.domain.redux.AlertsReduxStore((com.jalveno.app.sdk.feature.alerts.domain.InitialStateInteractor)targetScope.getInstance(com.jalveno.app.sdk.feature.alerts.domain.InitialStateInteractor.class), (String)targetScope.getInstance(java.lang.String.class, "com.jalveno.app.sdk.feature.alerts.di.LogTagName"), (com.jalveno.app.sdk.feature.alerts.domain.ListLoadInteractor)targetScope.getInstance(com.jalveno.app.sdk.feature.alerts.domain.ListLoadInteractor.class), (com.jalveno.app.sdk.feature.alerts.domain.DeleteAlertInteractor)targetScope.getInstance(com.jalveno.app.sdk.feature.alerts.domain.DeleteAlertInteractor.class), (com.jalveno.app.sdk.feature.alerts.domain.UpdateAlertEnabledInteractor)targetScope.getInstance(com.jalveno.app.sdk.feature.alerts.domain.UpdateAlertEnabledInteractor.class), (com.jalveno.app.sdk.feature.alerts.domain.CreateTargetPriceAlertInteractor)targetScope.getInstance(com.jalveno.app.sdk.feature.alerts.domain.CreateTargetPriceAlertInteractor.class), (com.jalveno.app.sdk.feature.alerts.domain.UpdateTargetPriceAlertInteractor)targetScope.getInstance(com.jalveno.app.sdk.feature.alerts.domain.UpdateTargetPriceAlertInteractor.class), (com.jalveno.app.sdk.feature.alerts.domain.CreateMovementAlertInteractor)targetScope.getInstance(com.jalveno.app.sdk.feature.alerts.domain.CreateMovementAlertInteractor.class), (com.jalveno.app.sdk.feature.alerts.domain.UpdateMovementAlertInteractor)targetScope.getInstance(com.jalveno.app.sdk.feature.alerts.domain.UpdateMovementAlertInteractor.class), (com.jalveno.app.sdk.api.reduxscope.ReduxCoroutineScope)targetScope.getInstance(com.jalveno.app.sdk.api.reduxscope.ReduxCoroutineScope.class), (com.jalveno.app.sdk.feature.alerts.domain.CoinOverviewTooltipInteractor)targetScope.getInstance(com.jalveno.app.sdk.feature.alerts.domain.CoinOverviewTooltipInteractor.class));
  }
}
