/*
 * Builds a CoinChartViewModelImpl for Toothpick from ten collaborators found in the requesting
 * scope. One of them is the CoinChartInteractor, which the scope can build through
 * CoinChartInteractor__Factory, so resolving the view model may first construct an interactor with
 * its own four dependencies. Both the view model and that interactor take a CoinChartWidgetParams
 * from the scope. Every annotation query answers false, leaving the type unscoped.
 */
package com.jalveno.app.widget.coinchart.ui;

import toothpick.Factory;
import toothpick.Scope;

public final class CoinChartViewModelImpl__Factory implements Factory<com.jalveno.app.widget.coinchart.ui.CoinChartViewModelImpl> {
  @SuppressWarnings("unchecked")
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @SuppressWarnings("unchecked")
  @Override
  public com.jalveno.app.widget.coinchart.ui.CoinChartViewModelImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.jalveno.app.sdk.api.explore.coininfo.storage.ExploreCoinInfoFeatures exploreCoinInfoFeatures = targetScope.getInstance(com.jalveno.app.sdk.api.explore.coininfo.storage.ExploreCoinInfoFeatures.class);
    com.jalveno.app.sdk.api.alerts.storage.AlertsFeatures alertsFeatures = targetScope.getInstance(com.jalveno.app.sdk.api.alerts.storage.AlertsFeatures.class);
    com.jalveno.app.widget.coinchart.CoinChartWidgetParams coinChartWidgetParams = targetScope.getInstance(com.jalveno.app.widget.coinchart.CoinChartWidgetParams.class);
    // Requested by type like the others. Since CoinChartInteractor__Factory reports no singleton
    // flag, this lookup can yield a fresh interactor unless the scope binds one.
    com.jalveno.app.widget.coinchart.domain.CoinChartInteractor coinChartInteractor = targetScope.getInstance(com.jalveno.app.widget.coinchart.domain.CoinChartInteractor.class);
    com.jalveno.app.sdk.api.auth.login.AuthLoginFeature authLoginFeature = targetScope.getInstance(com.jalveno.app.sdk.api.auth.login.AuthLoginFeature.class);
    com.jalveno.app.sdk.api.appevents.AppEventsFeature appEventsFeature = targetScope.getInstance(com.jalveno.app.sdk.api.appevents.AppEventsFeature.class);
    com.jalveno.app.base.domain.dispatchers.Dispatchers dispatchers = targetScope.getInstance(com.jalveno.app.base.domain.dispatchers.Dispatchers.class);
    com.jalveno.app.ui.api.auth.flow.UiAuthFlowFeature uiAuthFlowFeature = targetScope.getInstance(com.jalveno.app.ui.api.auth.flow.UiAuthFlowFeature.class);
    com.jalveno.app.ui.api.navigation.topflow.UiTopFlowFeature uiTopFlowFeature = targetScope.getInstance(com.jalveno.app.ui.api.navigation.topflow.UiTopFlowFeature.class);
    com.jalveno.app.sdk.api.languages.LanguagesFeature languagesFeature = targetScope.getInstance(com.jalveno.app.sdk.api.languages.LanguagesFeature.class);
    return new CoinChartViewModelImpl(exploreCoinInfoFeatures, alertsFeatures, coinChartWidgetParams, coinChartInteractor, authLoginFeature, appEventsFeature, dispatchers, uiAuthFlowFeature, uiTopFlowFeature, languagesFeature);
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
