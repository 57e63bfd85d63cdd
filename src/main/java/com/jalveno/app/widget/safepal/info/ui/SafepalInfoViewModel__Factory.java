/*
 * Toothpick factory that builds SafepalInfoViewModel by constructor injection. createInstance
 * resolves eleven dependencies from the caller's scope: remote config, flow router, promos,
 * several navigation and flow features, the entry-confirmed feature, auth flow, custom tabs, auth
 * login and app events. It passes them to the constructor in that order. Every flag method returns
 * false, so each call yields a new view model and nothing is cached.
 */
package com.jalveno.app.widget.safepal.info.ui;

public final class SafepalInfoViewModel__Factory implements toothpick.Factory {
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
  public com.jalveno.app.widget.safepal.info.ui.SafepalInfoViewModel createInstance(
      toothpick.Scope scope) {
    toothpick.Scope targetScope = getTargetScope(scope);
    // getTargetScope returns its argument unchanged, so every dependency comes from the scope
    // passed in.
    toothpick.Scope parentImpl0 = targetScope;
    Object parentImpl1;
    // Lookups run one after another before construction. The first missing binding throws, and no
    // view model is made.
    parentImpl1 = parentImpl0.getInstance(com.jalveno.app.sdk.api.config.remote.RemoteConfigFeature.class);
    Object parentImpl2;
    parentImpl2 = parentImpl0.getInstance(com.valsarex.system.navigation.FlowRouter.class);
    Object parentImpl3;
    parentImpl3 = parentImpl0.getInstance(com.jalveno.app.sdk.api.promos.PromosFeature.class);
    Object parentImpl4;
    parentImpl4 = parentImpl0.getInstance(com.jalveno.app.ui.api.navigation.topflow.UiTopFlowFeature.class);
    Object parentImpl5;
    parentImpl5 = parentImpl0.getInstance(com.jalveno.app.ui.api.navigation.tabs.UiNavigationTabsFeature.class);
    Object parentImpl6;
    parentImpl6 = parentImpl0.getInstance(com.jalveno.app.ui.api.exchange.flow.UiExchangeFlowFeature.class);
    Object parentImpl7;
    // Resolved by its interface, so whatever implementation the scope binds for
    // UiSafepalEntryConfirmedFeature is what the view model receives.
    parentImpl7 = parentImpl0.getInstance(com.jalveno.app.ui.api.safepal.entryconfirmed.UiSafepalEntryConfirmedFeature.class);
    Object parentImpl8;
    parentImpl8 = parentImpl0.getInstance(com.jalveno.app.ui.api.auth.flow.UiAuthFlowFeature.class);
    Object parentImpl9;
    parentImpl9 = parentImpl0.getInstance(com.jalveno.app.ui.api.customtabs.UiCustomTabsFeature.class);
    Object parentImpl10;
    parentImpl10 = parentImpl0.getInstance(com.jalveno.app.sdk.api.auth.login.AuthLoginFeature.class);
    Object parentImpl11;
    parentImpl11 = parentImpl0.getInstance(com.jalveno.app.sdk.api.appevents.AppEventsFeature.class);
    // The argument order must match the lookup order. For example, parentImpl7 must stay the
    // entry-confirmed feature, or the cast throws ClassCastException at runtime while the code
    // still compiles.
    com.jalveno.app.widget.safepal.info.ui.SafepalInfoViewModel instance = new com.jalveno.app.widget.safepal.info.ui.SafepalInfoViewModel((com.jalveno.app.sdk.api.config.remote.RemoteConfigFeature) parentImpl1, (com.valsarex.system.navigation.FlowRouter) parentImpl2, (com.jalveno.app.sdk.api.promos.PromosFeature) parentImpl3, (com.jalveno.app.ui.api.navigation.topflow.UiTopFlowFeature) parentImpl4, (com.jalveno.app.ui.api.navigation.tabs.UiNavigationTabsFeature) parentImpl5, (com.jalveno.app.ui.api.exchange.flow.UiExchangeFlowFeature) parentImpl6, (com.jalveno.app.ui.api.safepal.entryconfirmed.UiSafepalEntryConfirmedFeature) parentImpl7, (com.jalveno.app.ui.api.auth.flow.UiAuthFlowFeature) parentImpl8, (com.jalveno.app.ui.api.customtabs.UiCustomTabsFeature) parentImpl9, (com.jalveno.app.sdk.api.auth.login.AuthLoginFeature) parentImpl10, (com.jalveno.app.sdk.api.appevents.AppEventsFeature) parentImpl11);
    return instance;
  }
}
