package com.jalveno.app.ui.feature.confirmregistration.ui;

import com.jalveno.app.sdk.api.appevents.AppEventsFeature;
import com.jalveno.app.sdk.api.auth.login.AuthLoginFeature;
import com.jalveno.app.sdk.api.auth.referral.ReferralPromoJoinNowAuthOriginStore;
import com.jalveno.app.sdk.api.promos.PromosFeature;
import com.jalveno.app.ui.api.navigation.topflow.UiTopFlowFeature;
import com.valsarex.system.navigation.FlowRouter;

import mb0.a_2;
import mb0.h_2;

/**
 * Creates a new ConfirmRegistrationViewModel per call. All five annotation flags report false, and
 * no instance is kept.
 */
final public class ConfirmRegistrationViewModel__Factory implements a_2 {
  @Override
  final public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  final public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  final public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  final public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  final public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  final public h_2 getTargetScope(h_2 scope) {
    return scope;
  }

  @Override
  final public ConfirmRegistrationViewModel createInstance(h_2 scope) {
    // getTargetScope returns its input unchanged, so lookups use the scope passed in.
    scope = getTargetScope(scope);
    // Seven arguments are fetched from scope.b by class and cast. Their order must follow the
    // constructor, with ConfirmRegistrationScreenParams last.
    return new ConfirmRegistrationViewModel((FlowRouter) scope.b(FlowRouter.class), (UiTopFlowFeature) scope.b(UiTopFlowFeature.class), (AuthLoginFeature) scope.b(AuthLoginFeature.class), (AppEventsFeature) scope.b(AppEventsFeature.class), (PromosFeature) scope.b(PromosFeature.class), (ReferralPromoJoinNowAuthOriginStore) scope.b(ReferralPromoJoinNowAuthOriginStore.class), (ConfirmRegistrationScreenParams) scope.b(ConfirmRegistrationScreenParams.class));
  }
}
