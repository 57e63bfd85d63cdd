/*
 * Toothpick factory that builds SafepalYouLostViewModelImpl by constructor injection. It resolves
 * six dependencies from the caller's scope: deeplink, top-flow and tabs navigation, exchange flow,
 * remote config and app events. It passes them to the constructor in that order. Every flag method
 * returns false, so each request gets a new instance.
 */
package com.jalveno.app.widget.safepal.youlost.ui;

public final class SafepalYouLostViewModelImpl__Factory implements toothpick.Factory {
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
  public com.jalveno.app.widget.safepal.youlost.ui.SafepalYouLostViewModelImpl createInstance(
      toothpick.Scope scope) {
    toothpick.Scope targetScope = getTargetScope(scope);
    // The target scope is the caller's scope, because getTargetScope returns its argument.
    toothpick.Scope parentImpl0 = targetScope;
    Object parentImpl1;
    // All six lookups finish before the constructor runs, so a missing binding throws before any
    // view model exists.
    parentImpl1 = parentImpl0.getInstance(com.jalveno.app.sdk.api.deeplink.DeeplinkFeature.class);
    Object parentImpl2;
    parentImpl2 = parentImpl0.getInstance(com.jalveno.app.ui.api.navigation.topflow.UiTopFlowFeature.class);
    Object parentImpl3;
    parentImpl3 = parentImpl0.getInstance(com.jalveno.app.ui.api.navigation.tabs.UiNavigationTabsFeature.class);
    Object parentImpl4;
    parentImpl4 = parentImpl0.getInstance(com.jalveno.app.ui.api.exchange.flow.UiExchangeFlowFeature.class);
    Object parentImpl5;
    parentImpl5 = parentImpl0.getInstance(com.jalveno.app.sdk.api.config.remote.RemoteConfigFeature.class);
    Object parentImpl6;
    parentImpl6 = parentImpl0.getInstance(com.jalveno.app.sdk.api.appevents.AppEventsFeature.class);
    // Casts follow the lookup numbering. Reordering lookups without the arguments still compiles
    // but fails with ClassCastException at runtime.
    com.jalveno.app.widget.safepal.youlost.ui.SafepalYouLostViewModelImpl instance = new com.jalveno.app.widget.safepal.youlost.ui.SafepalYouLostViewModelImpl((com.jalveno.app.sdk.api.deeplink.DeeplinkFeature) parentImpl1, (com.jalveno.app.ui.api.navigation.topflow.UiTopFlowFeature) parentImpl2, (com.jalveno.app.ui.api.navigation.tabs.UiNavigationTabsFeature) parentImpl3, (com.jalveno.app.ui.api.exchange.flow.UiExchangeFlowFeature) parentImpl4, (com.jalveno.app.sdk.api.config.remote.RemoteConfigFeature) parentImpl5, (com.jalveno.app.sdk.api.appevents.AppEventsFeature) parentImpl6);
    return instance;
  }
}
