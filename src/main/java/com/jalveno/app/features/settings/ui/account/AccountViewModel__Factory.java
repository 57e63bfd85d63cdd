/*
 * Builds an AccountViewModel by fetching fourteen dependencies from the requesting scope and
 * passing them to its constructor in one call. They mix sdk features (auth data, login, delete
 * account, splash, A/B tests, app events), UI navigation and onboarding features, the FlowRouter
 * and the AccountInteractor. AuthLoginFeature, AuthDataFeature and DeleteAccountFeature are also
 * requested by AccountInteractor's own constructor; whether both receive the same objects depends
 * on how the scope binds those types.
 */
package com.jalveno.app.features.settings.ui.account;

public final class AccountViewModel__Factory implements toothpick.Factory {
  @Override public AccountViewModel createInstance(toothpick.Scope scope) {
    toothpick.Scope targetScope = getTargetScope(scope);
    // Arguments are evaluated left to right before the constructor runs, so if any lookup throws,
    // no view model is created. The list must keep the constructor's parameter order, since
    // matching is positional.
    return new AccountViewModel(
        targetScope.getInstance(com.jalveno.app.sdk.api.auth.data.AuthDataFeature.class)
        , targetScope.getInstance(com.jalveno.app.ui.api.settings.passwordchange.UiPasswordChangeFeature.class)
        , targetScope.getInstance(com.jalveno.app.features.settings.domain.AccountInteractor.class)
        , targetScope.getInstance(com.jalveno.app.sdk.api.appevents.AppEventsFeature.class)
        , targetScope.getInstance(com.valsarex.system.navigation.FlowRouter.class)
        , targetScope.getInstance(com.jalveno.app.sdk.api.auth.login.AuthLoginFeature.class)
        , targetScope.getInstance(com.jalveno.app.sdk.api.splash.SplashFeature.class)
        , targetScope.getInstance(com.jalveno.app.sdk.api.settings.deleteaccount.DeleteAccountFeature.class)
        , targetScope.getInstance(com.jalveno.app.ui.api.navigation.tabs.UiNavigationTabsFeature.class)
        , targetScope.getInstance(com.jalveno.app.ui.api.navigation.topflow.UiTopFlowFeature.class)
        , targetScope.getInstance(com.jalveno.app.ui.api.onboarding.UiOnboardingFeature.class)
        , targetScope.getInstance(com.jalveno.app.ui.api.welcome.UiWelcomeFeature.class)
        , targetScope.getInstance(com.jalveno.app.sdk.api.ab.AbTestsFeature.class)
        , targetScope.getInstance(com.jalveno.app.ui.api.settings.flow.UiSettingsFlowFeature.class)
        );
  }

  /**
   * Identity mapping, so lookups start from the scope that requested the view model.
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
