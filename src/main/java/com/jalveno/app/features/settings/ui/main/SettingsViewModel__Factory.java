package com.jalveno.app.features.settings.ui.main;

/**
 * Builds the main settings view model, which takes twenty-six dependencies from a single scope.
 * All flags below are false, so the view model is neither a singleton nor releasable, and it is
 * rebuilt each time it is requested.
 */
public final class SettingsViewModel__Factory implements toothpick.Factory {
  @Override public SettingsViewModel createInstance(toothpick.Scope scope) {
    toothpick.Scope targetScope = getTargetScope(scope);
    // Arguments are passed by position in constructor order. If the constructor gains, loses or
    // reorders a parameter, this list has to change with it. Every type listed, from
    // LanguagesFeature through AuthDataFeature, must be resolvable from the scope this factory
    // receives. Otherwise creating the view model fails, even if the screen never uses that
    // dependency. AppearanceInteractor is obtained here in the same way as the features, through
    // the same scope.
    return new SettingsViewModel(
        (com.jalveno.app.sdk.api.languages.LanguagesFeature) targetScope.getInstance(com.jalveno.app.sdk.api.languages.LanguagesFeature.class)
        , (com.jalveno.app.features.settings.domain.AppearanceInteractor) targetScope.getInstance(com.jalveno.app.features.settings.domain.AppearanceInteractor.class)
        , (com.valsarex.system.navigation.FlowRouter) targetScope.getInstance(com.valsarex.system.navigation.FlowRouter.class)
        , (com.jalveno.app.ui.api.auth.flow.UiAuthFlowFeature) targetScope.getInstance(com.jalveno.app.ui.api.auth.flow.UiAuthFlowFeature.class)
        , (com.jalveno.app.ui.api.settings.notificationcenter.UiNotificationCenterFeature) targetScope.getInstance(com.jalveno.app.ui.api.settings.notificationcenter.UiNotificationCenterFeature.class)
        , (com.jalveno.app.ui.api.navigation.topflow.UiTopFlowFeature) targetScope.getInstance(com.jalveno.app.ui.api.navigation.topflow.UiTopFlowFeature.class)
        , (com.jalveno.app.ui.api.navigation.tabs.UiNavigationTabsFeature) targetScope.getInstance(com.jalveno.app.ui.api.navigation.tabs.UiNavigationTabsFeature.class)
        , (com.jalveno.app.sdk.api.auth.login.AuthLoginFeature) targetScope.getInstance(com.jalveno.app.sdk.api.auth.login.AuthLoginFeature.class)
        , (com.jalveno.app.sdk.api.settings.accountinfo.AccountInfoFeature) targetScope.getInstance(com.jalveno.app.sdk.api.settings.accountinfo.AccountInfoFeature.class)
        , (com.jalveno.app.sdk.api.config.ConfigFeature) targetScope.getInstance(com.jalveno.app.sdk.api.config.ConfigFeature.class)
        , (com.jalveno.app.sdk.api.appevents.AppEventsFeature) targetScope.getInstance(com.jalveno.app.sdk.api.appevents.AppEventsFeature.class)
        , (com.jalveno.app.ui.api.settings.appearancechoice.UiAppearanceChoiceFeature) targetScope.getInstance(com.jalveno.app.ui.api.settings.appearancechoice.UiAppearanceChoiceFeature.class)
        , (com.jalveno.app.sdk.api.settings.notificationcenter.NotificationCenterFeature) targetScope.getInstance(com.jalveno.app.sdk.api.settings.notificationcenter.NotificationCenterFeature.class)
        , (com.jalveno.app.sdk.api.rateus.RateUsFeature) targetScope.getInstance(com.jalveno.app.sdk.api.rateus.RateUsFeature.class)
        , (com.jalveno.app.ui.api.settings.languagechoice.UiLanguageChoiceFeature) targetScope.getInstance(com.jalveno.app.ui.api.settings.languagechoice.UiLanguageChoiceFeature.class)
        , (com.jalveno.app.sdk.api.referafriend.ReferAFriendFeature) targetScope.getInstance(com.jalveno.app.sdk.api.referafriend.ReferAFriendFeature.class)
        , (com.jalveno.app.ui.api.referafriend.UiReferAFriendFeature) targetScope.getInstance(com.jalveno.app.ui.api.referafriend.UiReferAFriendFeature.class)
        , (com.jalveno.app.ui.api.customtabs.UiCustomTabsFeature) targetScope.getInstance(com.jalveno.app.ui.api.customtabs.UiCustomTabsFeature.class)
        , (com.jalveno.app.sdk.api.deviceid.DeviceIdFeature) targetScope.getInstance(com.jalveno.app.sdk.api.deviceid.DeviceIdFeature.class)
        , (com.jalveno.app.base.resources.ResourceReader) targetScope.getInstance(com.jalveno.app.base.resources.ResourceReader.class)
        , (com.jalveno.app.ui.api.alerts.list.UiAlertsListFeature) targetScope.getInstance(com.jalveno.app.ui.api.alerts.list.UiAlertsListFeature.class)
        , (com.jalveno.app.ui.api.onboarding.UiOnboardingFeature) targetScope.getInstance(com.jalveno.app.ui.api.onboarding.UiOnboardingFeature.class)
        , (com.jalveno.app.ui.api.welcome.UiWelcomeFeature) targetScope.getInstance(com.jalveno.app.ui.api.welcome.UiWelcomeFeature.class)
        , (com.jalveno.app.sdk.api.ab.AbTestsFeature) targetScope.getInstance(com.jalveno.app.sdk.api.ab.AbTestsFeature.class)
        , (com.jalveno.app.sdk.api.splash.SplashFeature) targetScope.getInstance(com.jalveno.app.sdk.api.splash.SplashFeature.class)
        , (com.jalveno.app.sdk.api.auth.data.AuthDataFeature) targetScope.getInstance(com.jalveno.app.sdk.api.auth.data.AuthDataFeature.class)
        );
  }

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
