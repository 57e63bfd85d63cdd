/*
 * Fills the injectable fields of an AuthFlowFragment from a scope: it first runs
 * MvvmFlowFragment__MemberInjector on the same target, then sets googleFeature and
 * referralPromoJoinNowAuthOriginStore.
 */
package com.jalveno.app.ui.feature.auth.ui.flow;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class AuthFlowFragment__MemberInjector implements MemberInjector<AuthFlowFragment> {
  private MemberInjector superMemberInjector = new com.valsarex.system.mvvm.MvvmFlowFragment__MemberInjector();

  @Override
  public void inject(AuthFlowFragment target, Scope scope) {
    // Delegation comes first, so the fields handled by the other injector are set before this
    // class assigns its own.
    this.superMemberInjector.inject(target, scope);
    target.googleFeature = scope.getInstance(com.jalveno.app.sdk.api.google.GoogleFeature.class);
    target.referralPromoJoinNowAuthOriginStore = scope.getInstance(com.jalveno.app.sdk.api.auth.referral.ReferralPromoJoinNowAuthOriginStore.class);
  }
}
