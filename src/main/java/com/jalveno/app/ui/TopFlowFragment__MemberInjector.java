package com.jalveno.app.ui;

import com.valsarex.system.mvvm.MvvmFlowFragment__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class TopFlowFragment__MemberInjector implements MemberInjector {
  private MemberInjector superMemberInjector = new MvvmFlowFragment__MemberInjector();

  @Override
  public void inject(Object target, Scope scope) {
    inject((TopFlowFragment) target, scope);
  }

  /**
   * Inherited MvvmFlowFragment fields are injected before these, so the superclass's dependencies
   * are set first.
   */
  public void inject(TopFlowFragment target, Scope scope) {
    this.superMemberInjector.inject(target, scope);
    // Fields are assigned directly from the given scope. They must stay non-private, and each type
    // needs a binding reachable from that scope.
    target.uiNavigationTabsFeature = (com.jalveno.app.ui.api.navigation.tabs.UiNavigationTabsFeature) scope.getInstance(com.jalveno.app.ui.api.navigation.tabs.UiNavigationTabsFeature.class);
    target.uiOnboardingFeature = (com.jalveno.app.ui.api.onboarding.UiOnboardingFeature) scope.getInstance(com.jalveno.app.ui.api.onboarding.UiOnboardingFeature.class);
    target.uiWelcomeFeature = (com.jalveno.app.ui.api.welcome.UiWelcomeFeature) scope.getInstance(com.jalveno.app.ui.api.welcome.UiWelcomeFeature.class);
    target.abTestsFeature = (com.jalveno.app.sdk.api.ab.AbTestsFeature) scope.getInstance(com.jalveno.app.sdk.api.ab.AbTestsFeature.class);
    target.authDataFeature = (com.jalveno.app.sdk.api.auth.data.AuthDataFeature) scope.getInstance(com.jalveno.app.sdk.api.auth.data.AuthDataFeature.class);
    target.splashFeature = (com.jalveno.app.sdk.api.splash.SplashFeature) scope.getInstance(com.jalveno.app.sdk.api.splash.SplashFeature.class);
  }
}
