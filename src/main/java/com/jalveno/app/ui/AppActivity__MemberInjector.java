/*
 * Fills the injected fields of an AppActivity from a Toothpick scope. The MvvmSingleAppActivity
 * injector runs first, then thirteen AppActivity fields each get a lookup from the same scope: the
 * DI environment scope, the activity context holder and a set of app features.
 * AppActivity__Factory calls this right after construction.
 */
package com.jalveno.app.ui;

import com.valsarex.system.mvvm.MvvmSingleAppActivity__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class AppActivity__MemberInjector implements MemberInjector {
  private MemberInjector superMemberInjector = new MvvmSingleAppActivity__MemberInjector();

  @Override
  public void inject(Object target, Scope scope) {
    // The untyped entry point casts and delegates, so passing anything other than an AppActivity
    // throws ClassCastException.
    inject((AppActivity) target, scope);
  }

  public void inject(AppActivity target, Scope scope) {
    // Superclass fields are filled before this class's own, so the inherited ones are already set
    // when the assignments below run.
    this.superMemberInjector.inject(target, scope);
    target.diEnvScope = scope.getInstance(com.jalveno.app.di.DiEnvScope.class);
    target.activityContextHolder = scope.getInstance(com.jalveno.app.base.presentation.ActivityContextHolder.class);
    target.themesFeature = scope.getInstance(com.jalveno.app.sdk.api.themes.ThemesFeature.class);
    target.affiliateFeature = scope.getInstance(com.jalveno.app.sdk.api.affiliate.AffiliateFeature.class);
    target.uiCustomTabsFeature = scope.getInstance(com.jalveno.app.ui.api.customtabs.UiCustomTabsFeature.class);
    target.permissionsFeature = scope.getInstance(com.jalveno.app.sdk.api.permissions.PermissionsFeature.class);
    target.notificationCenterFeature = scope.getInstance(com.jalveno.app.sdk.api.settings.notificationcenter.NotificationCenterFeature.class);
    target.splashFeature = scope.getInstance(com.jalveno.app.sdk.api.splash.SplashFeature.class);
    target.discountsFeature = scope.getInstance(com.jalveno.app.sdk.api.discounts.DiscountsFeature.class);
    target.questionnaireFeature = scope.getInstance(com.jalveno.app.sdk.api.questionnaire.QuestionnaireFeature.class);
    target.appUpdatesFeature = scope.getInstance(com.jalveno.app.sdk.api.updates.AppUpdatesFeature.class);
    target.drareRaFeature = scope.getInstance(com.jalveno.app.ui.api.drarera.UiDrareRaFeature.class);
    target.debugToolsFeature = scope.getInstance(com.jalveno.app.sdk.api.debugtools.DebugToolsFeature.class);
  }
}
