/*
 * Assembles WelcomeViewModel for Toothpick from seventeen dependencies, all resolved from one
 * scope. They are a FlowRouter, the WelcomeInteractor, SDK features for auth, session, app events,
 * onboarding and deeplinks, UI flow features for auth, custom tabs, navigation tabs, explore,
 * exchange, buy and startup permissions, plus a ResourceReader and Dispatchers. Every flag method
 * returns false, so Toothpick caches nothing and builds a new view model for each request.
 */
package com.jalveno.app.ui.feature.welcome.ui;

import toothpick.Factory;
import toothpick.Scope;

/** Injection Factory for [WelcomeViewModel]. */
public final class WelcomeViewModel__Factory implements Factory {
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
	public WelcomeViewModel createInstance(final Scope scope) {
		// All seventeen lookups use targetScope, which is the caller's scope because
		// getTargetScope passes it straight through.
		final Scope targetScope = getTargetScope(scope);
		Object param0 = targetScope.getInstance(com.valsarex.system.navigation.FlowRouter.class);
		// When the scope has no explicit binding for WelcomeInteractor, Toothpick uses
		// WelcomeInteractor__Factory, which looks up splash, auth data, deeplink and onboarding
		// features in turn. AuthDataFeature, OnboardingFeature and DeeplinkFeature are then each
		// requested twice, once here and once for the interactor, and whether both requests get
		// the same object depends on how the scope binds them.
		Object param1 = targetScope.getInstance(com.jalveno.app.ui.feature.welcome.domain.WelcomeInteractor.class);
		Object param2 = targetScope.getInstance(com.jalveno.app.sdk.api.auth.data.AuthDataFeature.class);
		Object param3 = targetScope.getInstance(com.jalveno.app.sdk.api.auth.login.AuthLoginFeature.class);
		Object param4 = targetScope.getInstance(com.jalveno.app.ui.api.auth.flow.UiAuthFlowFeature.class);
		Object param5 = targetScope.getInstance(com.jalveno.app.sdk.api.session.SessionFeature.class);
		Object param6 = targetScope.getInstance(com.jalveno.app.sdk.api.appevents.AppEventsFeature.class);
		Object param7 = targetScope.getInstance(com.jalveno.app.sdk.api.onboarding.OnboardingFeature.class);
		Object param8 = targetScope.getInstance(com.jalveno.app.ui.api.customtabs.UiCustomTabsFeature.class);
		Object param9 = targetScope.getInstance(com.jalveno.app.ui.api.navigation.tabs.UiNavigationTabsFeature.class);
		Object param10 = targetScope.getInstance(com.jalveno.app.ui.api.explore.UiExploreFlowFeature.class);
		Object param11 = targetScope.getInstance(com.jalveno.app.ui.api.exchange.flow.UiExchangeFlowFeature.class);
		Object param12 = targetScope.getInstance(com.jalveno.app.ui.api.buy.flow.UiBuyFlowFeature.class);
		Object param13 = targetScope.getInstance(com.jalveno.app.base.resources.ResourceReader.class);
		Object param14 = targetScope.getInstance(com.jalveno.app.base.domain.dispatchers.Dispatchers.class);
		Object param15 = targetScope.getInstance(com.jalveno.app.sdk.api.deeplink.DeeplinkFeature.class);
		Object param16 = targetScope.getInstance(com.jalveno.app.ui.api.startup.permissions.UiStartupPermissionsFeature.class);
		// Arguments map by position, param0 through param16, to the WelcomeViewModel constructor,
		// so adding or reordering a constructor parameter needs a matching lookup and cast here.
		com.jalveno.app.ui.feature.welcome.ui.WelcomeViewModel instance = new WelcomeViewModel(
			(com.valsarex.system.navigation.FlowRouter) param0,
			(com.jalveno.app.ui.feature.welcome.domain.WelcomeInteractor) param1,
			(com.jalveno.app.sdk.api.auth.data.AuthDataFeature) param2,
			(com.jalveno.app.sdk.api.auth.login.AuthLoginFeature) param3,
			(com.jalveno.app.ui.api.auth.flow.UiAuthFlowFeature) param4,
			(com.jalveno.app.sdk.api.session.SessionFeature) param5,
			(com.jalveno.app.sdk.api.appevents.AppEventsFeature) param6,
			(com.jalveno.app.sdk.api.onboarding.OnboardingFeature) param7,
			(com.jalveno.app.ui.api.customtabs.UiCustomTabsFeature) param8,
			(com.jalveno.app.ui.api.navigation.tabs.UiNavigationTabsFeature) param9,
			(com.jalveno.app.ui.api.explore.UiExploreFlowFeature) param10,
			(com.jalveno.app.ui.api.exchange.flow.UiExchangeFlowFeature) param11,
			(com.jalveno.app.ui.api.buy.flow.UiBuyFlowFeature) param12,
			(com.jalveno.app.base.resources.ResourceReader) param13,
			(com.jalveno.app.base.domain.dispatchers.Dispatchers) param14,
			(com.jalveno.app.sdk.api.deeplink.DeeplinkFeature) param15,
			(com.jalveno.app.ui.api.startup.permissions.UiStartupPermissionsFeature) param16
		);
		// This factory performs no field injection after construction.
		return instance;
	}
}
