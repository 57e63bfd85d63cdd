/*
 * Builds a SafepalBannerViewModelImpl for Toothpick from nine dependencies resolved in the scope
 * passed to createInstance: a flow router, a promos feature, several auth, navigation and exchange
 * UI features, and app events. Resolution happens in a fixed order matching the constructor's
 * parameter list, and the instance is created only after every lookup has returned. getTargetScope
 * hands back the incoming scope, and every annotation flag is false, so the factory declares no
 * singleton, scoping or release behaviour and each call returns a new banner view model.
 */
package com.jalveno.app.widget.safepal.banner.ui;

import com.jalveno.app.sdk.api.appevents.AppEventsFeature;
import com.jalveno.app.sdk.api.auth.login.AuthLoginFeature;
import com.jalveno.app.sdk.api.promos.PromosFeature;
import com.jalveno.app.ui.api.auth.flow.UiAuthFlowFeature;
import com.jalveno.app.ui.api.exchange.flow.UiExchangeFlowFeature;
import com.jalveno.app.ui.api.navigation.tabs.UiNavigationTabsFeature;
import com.jalveno.app.ui.api.navigation.topflow.UiTopFlowFeature;
import com.jalveno.app.ui.api.safepal.info.UiSafepalInfoFeature;
import com.valsarex.system.navigation.FlowRouter;

import toothpick.Factory;
import toothpick.Scope;

public final class SafepalBannerViewModelImpl__Factory implements Factory {
  @Override
  public SafepalBannerViewModelImpl createInstance(Scope scope) {
    // All nine lookups share this one scope reference, so they see the same set of bindings.
    Scope scope2 = getTargetScope(scope);
    UiSafepalInfoFeature uiSafepalInfoFeature = scope2.getInstance(UiSafepalInfoFeature.class);
    FlowRouter flowRouter = scope2.getInstance(FlowRouter.class);
    PromosFeature promosFeature = scope2.getInstance(PromosFeature.class);
    AuthLoginFeature authLoginFeature = scope2.getInstance(AuthLoginFeature.class);
    UiAuthFlowFeature uiAuthFlowFeature = scope2.getInstance(UiAuthFlowFeature.class);
    UiTopFlowFeature uiTopFlowFeature = scope2.getInstance(UiTopFlowFeature.class);
    UiNavigationTabsFeature uiNavigationTabsFeature = scope2.getInstance(UiNavigationTabsFeature.class);
    UiExchangeFlowFeature uiExchangeFlowFeature = scope2.getInstance(UiExchangeFlowFeature.class);
    AppEventsFeature appEventsFeature = scope2.getInstance(AppEventsFeature.class);
    // If any dependency lookup fails, creation stops before this constructor is reached.
    return new SafepalBannerViewModelImpl(uiSafepalInfoFeature, flowRouter, promosFeature, authLoginFeature, uiAuthFlowFeature, uiTopFlowFeature, uiNavigationTabsFeature, uiExchangeFlowFeature, appEventsFeature);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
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
}
