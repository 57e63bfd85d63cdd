/*
 * Builds WelcomeInteractor for Toothpick from four features resolved in the supplied scope:
 * splash, auth data, deeplink and onboarding. Every flag method returns false, so Toothpick keeps
 * no cached copy and runs createInstance again on each request.
 */
package com.jalveno.app.ui.feature.welcome.domain;

import toothpick.Factory;
import toothpick.Scope;

/** Injection Factory for [WelcomeInteractor]. */
public final class WelcomeInteractor__Factory implements Factory {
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
	public WelcomeInteractor createInstance(final Scope scope) {
		// getTargetScope returns its argument, so all four lookups are answered by the caller's
		// scope.
		final Scope targetScope = getTargetScope(scope);
		// The lookups run in constructor order before anything is built, so if any getInstance
		// call throws, no WelcomeInteractor is created.
		Object param0 = targetScope.getInstance(com.jalveno.app.sdk.api.splash.SplashFeature.class);
		Object param1 = targetScope.getInstance(com.jalveno.app.sdk.api.auth.data.AuthDataFeature.class);
		Object param2 = targetScope.getInstance(com.jalveno.app.sdk.api.deeplink.DeeplinkFeature.class);
		Object param3 = targetScope.getInstance(com.jalveno.app.sdk.api.onboarding.OnboardingFeature.class);
		com.jalveno.app.ui.feature.welcome.domain.WelcomeInteractor instance = new WelcomeInteractor(
			(com.jalveno.app.sdk.api.splash.SplashFeature) param0,
			(com.jalveno.app.sdk.api.auth.data.AuthDataFeature) param1,
			(com.jalveno.app.sdk.api.deeplink.DeeplinkFeature) param2,
			(com.jalveno.app.sdk.api.onboarding.OnboardingFeature) param3
		);
		return instance;
	}
}
