/*
 * Builds AppViewModel for Toothpick from six scope lookups: locale settings, splash, a Cicerone
 * navigation Router, deeplinks, app events and app updates. They go to the constructor in the
 * order fetched. Each createInstance call makes a new view model, and the factory caches nothing.
 */
package com.jalveno.app.ui;

import com.jalveno.app.sdk.api.appevents.AppEventsFeature;
import com.jalveno.app.sdk.api.deeplink.DeeplinkFeature;
import com.jalveno.app.sdk.api.localization.LocaleSettingsFeature;
import com.jalveno.app.sdk.api.splash.SplashFeature;
import com.jalveno.app.sdk.api.updates.AppUpdatesFeature;

import com.github.terrakok.cicerone.Router;

import toothpick.Factory;
import toothpick.Scope;

public final class AppViewModel__Factory implements Factory {
  /**
   * Resolution happens in the scope that asked, so the Router used is whichever one that scope or
   * its parents bind.
   */
  @Override public Scope getTargetScope(Scope scope) {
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

  @Override public AppViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // If a binding is missing, creation stops at the first lookup that fails, before any later
    // dependency is fetched.
    LocaleSettingsFeature parentScopeInstance0 = targetScope.getInstance(LocaleSettingsFeature.class);
    SplashFeature parentScopeInstance1 = targetScope.getInstance(SplashFeature.class);
    // This Router is the navigation router, not the app's Dispatchers used by other
    // classes here. The two need separate bindings.
    Router parentScopeInstance2 = targetScope.getInstance(Router.class);
    DeeplinkFeature parentScopeInstance3 = targetScope.getInstance(DeeplinkFeature.class);
    AppEventsFeature parentScopeInstance4 = targetScope.getInstance(AppEventsFeature.class);
    AppUpdatesFeature parentScopeInstance5 = targetScope.getInstance(AppUpdatesFeature.class);
    // The arguments keep the constructor's parameter order, from locale settings first to app
    // updates last.
    return new AppViewModel(
        parentScopeInstance0,
        parentScopeInstance1,
        parentScopeInstance2,
        parentScopeInstance3,
        parentScopeInstance4,
        parentScopeInstance5
    );
  }
}
