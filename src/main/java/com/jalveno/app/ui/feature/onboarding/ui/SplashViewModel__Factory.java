/*
 * Toothpick factory that builds a SplashViewModel by constructor injection. createInstance fetches
 * seventeen dependencies from the scope it is given, one getInstance call each, and passes them to
 * the constructor in a fixed order. The dependencies span routing, authentication, session, app
 * events, onboarding, several UI flow features, resource reading, dispatchers, deep links and
 * startup permissions. Nothing is cached, so every call repeats all seventeen lookups and returns
 * a new view model. The scope must be able to provide every one of these types.
 */
package com.jalveno.app.ui.feature.onboarding.ui;

import com.jalveno.app.base.domain.dispatchers.Dispatchers;
import com.jalveno.app.base.resources.ResourceReader;
import com.jalveno.app.sdk.api.appevents.AppEventsFeature;
import com.jalveno.app.sdk.api.auth.data.AuthDataFeature;
import com.jalveno.app.sdk.api.auth.login.AuthLoginFeature;
import com.jalveno.app.sdk.api.deeplink.DeeplinkFeature;
import com.jalveno.app.sdk.api.onboarding.OnboardingFeature;
import com.jalveno.app.sdk.api.session.SessionFeature;
import com.jalveno.app.ui.api.auth.flow.UiAuthFlowFeature;
import com.jalveno.app.ui.api.buy.flow.UiBuyFlowFeature;
import com.jalveno.app.ui.api.customtabs.UiCustomTabsFeature;
import com.jalveno.app.ui.api.exchange.flow.UiExchangeFlowFeature;
import com.jalveno.app.ui.api.explore.UiExploreFlowFeature;
import com.jalveno.app.ui.api.navigation.tabs.UiNavigationTabsFeature;
import com.jalveno.app.ui.api.startup.permissions.UiStartupPermissionsFeature;
import com.jalveno.app.ui.feature.onboarding.domain.SplashInteractor;
import com.valsarex.system.navigation.FlowRouter;

import toothpick.Factory;
import toothpick.Scope;

public final class SplashViewModel__Factory implements Factory {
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

  @Override
  public SplashViewModel createInstance(Scope scope) {
    // targetScope is the incoming scope unchanged, because getTargetScope returns its argument.
    Scope targetScope = getTargetScope(scope);
    // No casts are written here because Toothpick's getInstance is generic and returns the
    // requested class's type.
    FlowRouter _router = targetScope.getInstance(FlowRouter.class);
    SplashInteractor _interactor = targetScope.getInstance(SplashInteractor.class);
    AuthDataFeature _authData = targetScope.getInstance(AuthDataFeature.class);
    AuthLoginFeature _authLogin = targetScope.getInstance(AuthLoginFeature.class);
    UiAuthFlowFeature _uiAuthFlow = targetScope.getInstance(UiAuthFlowFeature.class);
    SessionFeature _session = targetScope.getInstance(SessionFeature.class);
    AppEventsFeature _appEvents = targetScope.getInstance(AppEventsFeature.class);
    // The local named _uiOnboardingFlow holds the OnboardingFeature, not a UI feature.
    OnboardingFeature _uiOnboardingFlow = targetScope.getInstance(OnboardingFeature.class);
    UiCustomTabsFeature _uiCustomTabs = targetScope.getInstance(UiCustomTabsFeature.class);
    UiNavigationTabsFeature _uiNavigationTabs = targetScope.getInstance(UiNavigationTabsFeature.class);
    UiExploreFlowFeature _uiExploreFlow = targetScope.getInstance(UiExploreFlowFeature.class);
    UiExchangeFlowFeature _uiExchangeFlow = targetScope.getInstance(UiExchangeFlowFeature.class);
    UiBuyFlowFeature _uiBuyFlow = targetScope.getInstance(UiBuyFlowFeature.class);
    // ResourceReader and Dispatchers come from the same scope as the feature interfaces. The scope
    // must therefore bind these base types too.
    ResourceReader _resourceReader = targetScope.getInstance(ResourceReader.class);
    Dispatchers _dispatchers = targetScope.getInstance(Dispatchers.class);
    DeeplinkFeature _deeplinkFeature = targetScope.getInstance(DeeplinkFeature.class);
    // If any of the seventeen lookups cannot be satisfied, the exception surfaces before the
    // constructor runs and no partial view model is built.
    UiStartupPermissionsFeature _startupPermissionsFeature = targetScope.getInstance(UiStartupPermissionsFeature.class);
    // Argument order must match the SplashViewModel constructor exactly. Several parameters are
    // interface types that could be swapped by mistake only if their types matched, so the
    // compiler checks each position.
    return new SplashViewModel(_router, _interactor, _authData, _authLogin, _uiAuthFlow, _session, _appEvents, _uiOnboardingFlow, _uiCustomTabs, _uiNavigationTabs, _uiExploreFlow, _uiExchangeFlow, _uiBuyFlow, _resourceReader, _dispatchers, _deeplinkFeature, _startupPermissionsFeature);
  }
}
