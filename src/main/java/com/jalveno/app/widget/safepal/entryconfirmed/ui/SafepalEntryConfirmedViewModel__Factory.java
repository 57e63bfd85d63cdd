/*
 * Toothpick factory that builds SafepalEntryConfirmedViewModel by constructor injection.
 * createInstance looks up six dependencies in the caller's scope: remote config, flow router,
 * top-flow and tabs navigation, custom tabs and app events. It passes them to the constructor in
 * that order. Every flag method returns false, so each call makes a new view model and the factory
 * caches none.
 */
package com.jalveno.app.widget.safepal.entryconfirmed.ui;

public final class SafepalEntryConfirmedViewModel__Factory implements toothpick.Factory {
  @Override
  public toothpick.Scope getTargetScope(toothpick.Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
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
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public com.jalveno.app.widget.safepal.entryconfirmed.ui.SafepalEntryConfirmedViewModel createInstance(
      toothpick.Scope scope) {
    toothpick.Scope targetScope = getTargetScope(scope);
    // getTargetScope returns its argument, so every lookup below uses the scope passed in.
    toothpick.Scope parentImpl0 = targetScope;
    Object parentImpl1;
    // All lookups finish before construction, so a binding missing from the scope throws here and
    // no view model is created.
    parentImpl1 = parentImpl0.getInstance(com.jalveno.app.sdk.api.config.remote.RemoteConfigFeature.class);
    Object parentImpl2;
    parentImpl2 = parentImpl0.getInstance(com.valsarex.system.navigation.FlowRouter.class);
    Object parentImpl3;
    parentImpl3 = parentImpl0.getInstance(com.jalveno.app.ui.api.navigation.topflow.UiTopFlowFeature.class);
    Object parentImpl4;
    parentImpl4 = parentImpl0.getInstance(com.jalveno.app.ui.api.navigation.tabs.UiNavigationTabsFeature.class);
    Object parentImpl5;
    parentImpl5 = parentImpl0.getInstance(com.jalveno.app.ui.api.customtabs.UiCustomTabsFeature.class);
    Object parentImpl6;
    parentImpl6 = parentImpl0.getInstance(com.jalveno.app.sdk.api.appevents.AppEventsFeature.class);
    // Each cast matches the lookup above it by number. Changing one lookup without the matching
    // argument still compiles but throws ClassCastException at runtime.
    com.jalveno.app.widget.safepal.entryconfirmed.ui.SafepalEntryConfirmedViewModel instance = new com.jalveno.app.widget.safepal.entryconfirmed.ui.SafepalEntryConfirmedViewModel((com.jalveno.app.sdk.api.config.remote.RemoteConfigFeature) parentImpl1, (com.valsarex.system.navigation.FlowRouter) parentImpl2, (com.jalveno.app.ui.api.navigation.topflow.UiTopFlowFeature) parentImpl3, (com.jalveno.app.ui.api.navigation.tabs.UiNavigationTabsFeature) parentImpl4, (com.jalveno.app.ui.api.customtabs.UiCustomTabsFeature) parentImpl5, (com.jalveno.app.sdk.api.appevents.AppEventsFeature) parentImpl6);
    return instance;
  }
}
