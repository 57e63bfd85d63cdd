/*
 * Builds AlertsListWidgetViewModelImpl for Toothpick from sixteen dependencies resolved in the
 * given scope. They are alert storage, the AlertsListWidgetParams, theme, crypto currency,
 * notification center, login and app events features, a FlowRouter, and UI features for coin info,
 * auth flow, top flow, notification center, target and movement alerts, the alerts list and
 * explore coins. With every flag method false, no instance is cached and each request constructs a
 * new view model.
 */
package com.jalveno.app.widget.alertslist.ui;

import toothpick.Factory;
import toothpick.Scope;

/** Injection Factory for [AlertsListWidgetViewModelImpl]. */
public final class AlertsListWidgetViewModelImpl__Factory implements Factory {
  @Override
	public Scope getTargetScope(final Scope scope) {
		return scope;
	}

  @Override
	public boolean hasScopeAnnotation() {
		return false;
	}

  @Override
	public boolean hasSingletonAnnotation() {
		return false;
	}

  @Override
	public boolean hasProvidesSingletonAnnotation() {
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
	public AlertsListWidgetViewModelImpl createInstance(final Scope scope) {
		// targetScope is the scope passed in, so the caller's scope answers every lookup below.
		final Scope targetScope = getTargetScope(scope);
		// Lookups run in constructor order, and an exception from any getInstance call stops
		// creation before the constructor runs, so no partly built view model is returned.
		Object param0 = targetScope.getInstance(com.jalveno.app.sdk.api.alerts.storage.AlertsFeatures.class);
		// AlertsListWidgetParams is fetched like any service, so the scope that creates this view
		// model must already be able to supply it. This is how the widget's parameters reach the
		// view model.
		Object param1 = targetScope.getInstance(com.jalveno.app.widget.alertslist.AlertsListWidgetParams.class);
		Object param2 = targetScope.getInstance(com.jalveno.app.sdk.api.themes.ThemesFeature.class);
		Object param3 = targetScope.getInstance(com.valsarex.system.navigation.FlowRouter.class);
		Object param4 = targetScope.getInstance(com.jalveno.app.sdk.api.appevents.AppEventsFeature.class);
		Object param5 = targetScope.getInstance(com.jalveno.app.sdk.api.currencies.crypto.CryptoCurrenciesFeature.class);
		Object param6 = targetScope.getInstance(com.jalveno.app.sdk.api.settings.notificationcenter.NotificationCenterFeature.class);
		Object param7 = targetScope.getInstance(com.jalveno.app.sdk.api.auth.login.AuthLoginFeature.class);
		Object param8 = targetScope.getInstance(com.jalveno.app.ui.api.explore.coininfo.UiExploreCoinInfoFeature.class);
		Object param9 = targetScope.getInstance(com.jalveno.app.ui.api.auth.flow.UiAuthFlowFeature.class);
		Object param10 = targetScope.getInstance(com.jalveno.app.ui.api.navigation.topflow.UiTopFlowFeature.class);
		Object param11 = targetScope.getInstance(com.jalveno.app.ui.api.settings.notificationcenter.UiNotificationCenterFeature.class);
		Object param12 = targetScope.getInstance(com.jalveno.app.ui.api.alerts.target.UiTargetAlertFeature.class);
		Object param13 = targetScope.getInstance(com.jalveno.app.ui.api.alerts.movement.UiMovementAlertFeature.class);
		Object param14 = targetScope.getInstance(com.jalveno.app.ui.api.alerts.list.UiAlertsListFeature.class);
		Object param15 = targetScope.getInstance(com.jalveno.app.ui.api.explore.UiExploreCoinsFeature.class);
		// Arguments map by position to the constructor, starting with param0, so changing the
		// constructor's parameter list needs the same change to the lookups and casts here.
		com.jalveno.app.widget.alertslist.ui.AlertsListWidgetViewModelImpl instance = new AlertsListWidgetViewModelImpl(
			(com.jalveno.app.sdk.api.alerts.storage.AlertsFeatures) param0,
			(com.jalveno.app.widget.alertslist.AlertsListWidgetParams) param1,
			(com.jalveno.app.sdk.api.themes.ThemesFeature) param2,
			(com.valsarex.system.navigation.FlowRouter) param3,
			(com.jalveno.app.sdk.api.appevents.AppEventsFeature) param4,
			(com.jalveno.app.sdk.api.currencies.crypto.CryptoCurrenciesFeature) param5,
			(com.jalveno.app.sdk.api.settings.notificationcenter.NotificationCenterFeature) param6,
			(com.jalveno.app.sdk.api.auth.login.AuthLoginFeature) param7,
			(com.jalveno.app.ui.api.explore.coininfo.UiExploreCoinInfoFeature) param8,
			(com.jalveno.app.ui.api.auth.flow.UiAuthFlowFeature) param9,
			(com.jalveno.app.ui.api.navigation.topflow.UiTopFlowFeature) param10,
			(com.jalveno.app.ui.api.settings.notificationcenter.UiNotificationCenterFeature) param11,
			(com.jalveno.app.ui.api.alerts.target.UiTargetAlertFeature) param12,
			(com.jalveno.app.ui.api.alerts.movement.UiMovementAlertFeature) param13,
			(com.jalveno.app.ui.api.alerts.list.UiAlertsListFeature) param14,
			(com.jalveno.app.ui.api.explore.UiExploreCoinsFeature) param15
		);
		return instance;
	}
}
