package com.jalveno.app.sdk.feature.alerts.domain.redux;

/**
 * Factory for AlertsReduxStore. Every flag below returns false, so this factory marks the store as
 * neither singleton, releasable nor scoped.
 */
public final class AlertsReduxStore__Factory implements mb0.a_2 {
  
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
  public mb0.h_2 getTargetScope(mb0.h_2 scope) {
    return scope;
  }
  
  @Override
  public AlertsReduxStore createInstance(mb0.h_2 scope) {
    mb0.h_2 targetScope = getTargetScope(scope);
    return new com.jalveno.app.sdk.feature.alerts.domain.redux.AlertsReduxStore((com.jalveno.app.sdk.feature.alerts.domain.InitialStateInteractor)targetScope.b(com.jalveno.app.sdk.feature.alerts.domain.InitialStateInteractor.class), (String)targetScope.a(java.lang.String.class, "com.jalveno.app.sdk.feature.alerts.di.LogTagName"), (com.jalveno.app.sdk.feature.alerts.domain.ListLoadInteractor)targetScope.b(com.jalveno.app.sdk.feature.alerts.domain.ListLoadInteractor.class), (com.jalveno.app.sdk.feature.alerts.domain.DeleteAlertInteractor)targetScope.b(com.jalveno.app.sdk.feature.alerts.domain.DeleteAlertInteractor.class), (com.jalveno.app.sdk.feature.alerts.domain.UpdateAlertEnabledInteractor)targetScope.b(com.jalveno.app.sdk.feature.alerts.domain.UpdateAlertEnabledInteractor.class), (com.jalveno.app.sdk.feature.alerts.domain.CreateTargetPriceAlertInteractor)targetScope.b(com.jalveno.app.sdk.feature.alerts.domain.CreateTargetPriceAlertInteractor.class), (com.jalveno.app.sdk.feature.alerts.domain.UpdateTargetPriceAlertInteractor)targetScope.b(com.jalveno.app.sdk.feature.alerts.domain.UpdateTargetPriceAlertInteractor.class), (com.jalveno.app.sdk.feature.alerts.domain.CreateMovementAlertInteractor)targetScope.b(com.jalveno.app.sdk.feature.alerts.domain.CreateMovementAlertInteractor.class), (com.jalveno.app.sdk.feature.alerts.domain.UpdateMovementAlertInteractor)targetScope.b(com.jalveno.app.sdk.feature.alerts.domain.UpdateMovementAlertInteractor.class), (com.jalveno.app.sdk.api.reduxscope.ReduxCoroutineScope)targetScope.b(com.jalveno.app.sdk.api.reduxscope.ReduxCoroutineScope.class), (com.jalveno.app.sdk.feature.alerts.domain.CoinOverviewTooltipInteractor)targetScope.b(com.jalveno.app.sdk.feature.alerts.domain.CoinOverviewTooltipInteractor.class));
  }
}
