/*
 * Builds SplashInteractor for Toothpick by resolving four SDK features, splash, auth data,
 * deeplink and onboarding, from the incoming scope and passing them to its constructor in that
 * order. getTargetScope returns the scope as given, and with every annotation flag false the
 * factory caches nothing, so each call yields a new interactor.
 */
package com.jalveno.app.ui.feature.onboarding.domain;

import com.jalveno.app.sdk.api.auth.data.AuthDataFeature;
import com.jalveno.app.sdk.api.deeplink.DeeplinkFeature;
import com.jalveno.app.sdk.api.onboarding.OnboardingFeature;
import com.jalveno.app.sdk.api.splash.SplashFeature;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class SplashInteractor__Factory implements Factory {
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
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

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public SplashInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Each argument is looked up by its class alone, with no name qualifier, so the scope must
    // bind exactly these four types.
    SplashInteractor instance = new SplashInteractor(
            targetScope.getInstance(SplashFeature.class),
            targetScope.getInstance(AuthDataFeature.class),
            targetScope.getInstance(DeeplinkFeature.class),
            targetScope.getInstance(OnboardingFeature.class)
    );
    return instance;
  }
}
