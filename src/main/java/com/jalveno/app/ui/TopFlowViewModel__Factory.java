/*
 * Builds TopFlowViewModel for Toothpick from fifteen scope lookups. They cover onboarding, a
 * FlowRouter for navigation, startup and notification permission prompts, app updates, the welcome
 * bonus, app events, splash, login, navigation tabs, the top flow, onboarding and welcome UI, A/B
 * tests and the settings flow. The values are fetched one by one from the caller's scope and
 * passed to the constructor by position. TopFlowFragment also gets several of the same features
 * injected into its fields, but those are separate lookups and may give separate objects unless
 * the scope caches them.
 */
package com.jalveno.app.ui;

import com.jalveno.app.sdk.api.ab.AbTestsFeature;
import com.jalveno.app.sdk.api.appevents.AppEventsFeature;
import com.jalveno.app.sdk.api.auth.login.AuthLoginFeature;
import com.jalveno.app.sdk.api.onboarding.OnboardingFeature;
import com.jalveno.app.sdk.api.splash.SplashFeature;
import com.jalveno.app.sdk.api.updates.AppUpdatesFeature;
import com.jalveno.app.sdk.api.welcomebonus.UserWelcomeBonusFeature;
import com.jalveno.app.ui.api.navigation.tabs.UiNavigationTabsFeature;
import com.jalveno.app.ui.api.navigation.topflow.UiTopFlowFeature;
import com.jalveno.app.ui.api.notificationspermissionprompt.UiNotificationsPermissionPromptFeature;
import com.jalveno.app.ui.api.onboarding.UiOnboardingFeature;
import com.jalveno.app.ui.api.settings.flow.UiSettingsFlowFeature;
import com.jalveno.app.ui.api.startup.permissions.UiStartupPermissionsFeature;
import com.jalveno.app.ui.api.welcome.UiWelcomeFeature;
import com.valsarex.system.navigation.FlowRouter;

import toothpick.Factory;
import toothpick.Scope;

public final class TopFlowViewModel__Factory implements Factory {
  /**
   * Using the caller's scope means the FlowRouter and every feature resolve from the scope that
   * requested the view model, or from its parents.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All six flags are false, so this factory asks Toothpick for no singleton, releasable or scope
   * behaviour, and any caching has to come from the binding.
   */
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

  @Override public TopFlowViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The first lookup Toothpick cannot satisfy aborts creation, and the later features are never
    // requested.
    OnboardingFeature parentScopeInstance0 = targetScope.getInstance(OnboardingFeature.class);
    FlowRouter parentScopeInstance1 = targetScope.getInstance(FlowRouter.class);
    UiStartupPermissionsFeature parentScopeInstance2 = targetScope.getInstance(UiStartupPermissionsFeature.class);
    UiNotificationsPermissionPromptFeature parentScopeInstance3 = targetScope.getInstance(UiNotificationsPermissionPromptFeature.class);
    AppUpdatesFeature parentScopeInstance4 = targetScope.getInstance(AppUpdatesFeature.class);
    UserWelcomeBonusFeature parentScopeInstance5 = targetScope.getInstance(UserWelcomeBonusFeature.class);
    AppEventsFeature parentScopeInstance6 = targetScope.getInstance(AppEventsFeature.class);
    SplashFeature parentScopeInstance7 = targetScope.getInstance(SplashFeature.class);
    AuthLoginFeature parentScopeInstance8 = targetScope.getInstance(AuthLoginFeature.class);
    UiNavigationTabsFeature parentScopeInstance9 = targetScope.getInstance(UiNavigationTabsFeature.class);
    UiTopFlowFeature parentScopeInstance10 = targetScope.getInstance(UiTopFlowFeature.class);
    UiOnboardingFeature parentScopeInstance11 = targetScope.getInstance(UiOnboardingFeature.class);
    UiWelcomeFeature parentScopeInstance12 = targetScope.getInstance(UiWelcomeFeature.class);
    AbTestsFeature parentScopeInstance13 = targetScope.getInstance(AbTestsFeature.class);
    UiSettingsFlowFeature parentScopeInstance14 = targetScope.getInstance(UiSettingsFlowFeature.class);
    // The fifteen arguments follow the constructor's parameter order, index 0 through 14 as
    // fetched, so any change to the constructor's parameters needs the same change here.
    return new TopFlowViewModel(
        parentScopeInstance0,
        parentScopeInstance1,
        parentScopeInstance2,
        parentScopeInstance3,
        parentScopeInstance4,
        parentScopeInstance5,
        parentScopeInstance6,
        parentScopeInstance7,
        parentScopeInstance8,
        parentScopeInstance9,
        parentScopeInstance10,
        parentScopeInstance11,
        parentScopeInstance12,
        parentScopeInstance13,
        parentScopeInstance14
    );
  }
}
