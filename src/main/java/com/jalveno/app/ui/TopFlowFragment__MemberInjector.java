/*
 * Sets TopFlowFragment's injected fields from a Toothpick scope. It first hands off to the
 * MvvmFlowFragment injector for inherited fields, then assigns six fields: the navigation tabs,
 * onboarding and welcome UI features, A/B tests, auth data and splash.
 */
package com.jalveno.app.ui;

import com.valsarex.system.mvvm.MvvmFlowFragment__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class TopFlowFragment__MemberInjector implements MemberInjector {
  private MemberInjector superMemberInjector = new MvvmFlowFragment__MemberInjector();

  @Override
  public void inject(Object target, Scope scope) {
    // This casting entry point throws ClassCastException for a target of any other type.
    inject((TopFlowFragment) target, scope);
  }

  public void inject(TopFlowFragment target, Scope scope) {
    // Inherited fields are filled first and this class's own fields after.
    this.superMemberInjector.inject(target, scope);
    target.uiNavigationTabsFeature = scope.getInstance(com.jalveno.app.ui.api.navigation.tabs.UiNavigationTabsFeature.class);
    target.uiOnboardingFeature = scope.getInstance(com.jalveno.app.ui.api.onboarding.UiOnboardingFeature.class);
    target.uiWelcomeFeature = scope.getInstance(com.jalveno.app.ui.api.welcome.UiWelcomeFeature.class);
    target.abTestsFeature = scope.getInstance(com.jalveno.app.sdk.api.ab.AbTestsFeature.class);
    target.authDataFeature = scope.getInstance(com.jalveno.app.sdk.api.auth.data.AuthDataFeature.class);
    target.splashFeature = scope.getInstance(com.jalveno.app.sdk.api.splash.SplashFeature.class);
  }
}
