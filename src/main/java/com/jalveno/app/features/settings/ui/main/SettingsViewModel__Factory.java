/*
 * Assembles a SettingsViewModel from twenty-six objects resolved in the requesting scope, more
 * than any other factory shown here. Several sdk features come paired with their ui counterparts
 * (notification center, refer-a-friend). Alongside them are navigation, onboarding and welcome
 * features, the FlowRouter, a ResourceReader and the AppearanceInteractor. Nothing is cached: the
 * annotation flags are all false and createInstance calls the constructor each time.
 */
package com.jalveno.app.features.settings.ui.main;

public final class SettingsViewModel__Factory implements toothpick.Factory {
  @Override public SettingsViewModel createInstance(toothpick.Scope scope) {
    toothpick.Scope targetScope = getTargetScope(scope);
    // Every lookup runs, in listing order, before the constructor body, so if any one throws, no
    // SettingsViewModel exists. Because matching is positional, adding or reordering a dependency
    // here must mirror the constructor's parameter list exactly.
    return new SettingsViewModel(
        targetScope.getInstance(com.jalveno.app.sdk.api.languages.LanguagesFeature.class)
        , targetScope.getInstance(com.jalveno.app.features.settings.domain.AppearanceInteractor.class)
        , targetScope.getInstance(com.valsarex.system.navigation.FlowRouter.class)
        , targetScope.getInstance(com.jalveno.app.ui.api.auth.flow.UiAuthFlowFeature.class)
        , targetScope.getInstance(com.jalveno.app.ui.api.settings.notificationcenter.UiNotificationCenterFeature.class)
        , targetScope.getInstance(com.jalveno.app.ui.api.navigation.topflow.UiTopFlowFeature.class)
        , targetScope.getInstance(com.jalveno.app.ui.api.navigation.tabs.UiNavigationTabsFeature.class)
        , targetScope.getInstance(com.jalveno.app.sdk.api.auth.login.AuthLoginFeature.class)
        , targetScope.getInstance(com.jalveno.app.sdk.api.settings.accountinfo.AccountInfoFeature.class)
        , targetScope.getInstance(com.jalveno.app.sdk.api.config.ConfigFeature.class)
        , targetScope.getInstance(com.jalveno.app.sdk.api.appevents.AppEventsFeature.class)
        , targetScope.getInstance(com.jalveno.app.ui.api.settings.appearancechoice.UiAppearanceChoiceFeature.class)
        , targetScope.getInstance(com.jalveno.app.sdk.api.settings.notificationcenter.NotificationCenterFeature.class)
        , targetScope.getInstance(com.jalveno.app.sdk.api.rateus.RateUsFeature.class)
        , targetScope.getInstance(com.jalveno.app.ui.api.settings.languagechoice.UiLanguageChoiceFeature.class)
        , targetScope.getInstance(com.jalveno.app.sdk.api.referafriend.ReferAFriendFeature.class)
        , targetScope.getInstance(com.jalveno.app.ui.api.referafriend.UiReferAFriendFeature.class)
        , targetScope.getInstance(com.jalveno.app.ui.api.customtabs.UiCustomTabsFeature.class)
        , targetScope.getInstance(com.jalveno.app.sdk.api.deviceid.DeviceIdFeature.class)
        , targetScope.getInstance(com.jalveno.app.base.resources.ResourceReader.class)
        , targetScope.getInstance(com.jalveno.app.ui.api.alerts.list.UiAlertsListFeature.class)
        , targetScope.getInstance(com.jalveno.app.ui.api.onboarding.UiOnboardingFeature.class)
        , targetScope.getInstance(com.jalveno.app.ui.api.welcome.UiWelcomeFeature.class)
        , targetScope.getInstance(com.jalveno.app.sdk.api.ab.AbTestsFeature.class)
        , targetScope.getInstance(com.jalveno.app.sdk.api.splash.SplashFeature.class)
        , targetScope.getInstance(com.jalveno.app.sdk.api.auth.data.AuthDataFeature.class)
        );
  }

  /**
   * Returning the incoming scope means the AppearanceInteractor and every feature lookup start
   * from the scope the caller passed.
   */
  @Override public toothpick.Scope getTargetScope(toothpick.Scope scope) {
    return scope;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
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
}
