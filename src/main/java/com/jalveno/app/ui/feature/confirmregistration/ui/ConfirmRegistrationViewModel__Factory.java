/*
 * Produces ConfirmRegistrationViewModel instances for Toothpick, drawing eight collaborators from
 * the given scope: navigation router, top-flow and referral-program UI features, login, app events
 * and promos features, the referral promo origin store, and the screen params. With every
 * annotation flag false, the view model is unscoped and rebuilt on each request.
 */
package com.jalveno.app.ui.feature.confirmregistration.ui;

import com.jalveno.app.sdk.api.appevents.AppEventsFeature;
import com.jalveno.app.sdk.api.auth.login.AuthLoginFeature;
import com.jalveno.app.sdk.api.auth.referral.ReferralPromoJoinNowAuthOriginStore;
import com.jalveno.app.sdk.api.promos.PromosFeature;
import com.jalveno.app.ui.api.navigation.topflow.UiTopFlowFeature;
import com.jalveno.app.ui.api.referralprogram.UiReferralProgramFeature;
import com.valsarex.system.navigation.FlowRouter;

import toothpick.Factory;
import toothpick.Scope;

final public class ConfirmRegistrationViewModel__Factory implements Factory<ConfirmRegistrationViewModel> {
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

  /**
   * Returns its input, so createInstance looks up dependencies starting from the caller's scope.
   */
  @Override
  final public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  final public ConfirmRegistrationViewModel createInstance(Scope scope) {
    // Evaluation is left to right, so the screen params lookup is the last one made.
    scope = getTargetScope(scope);
    // Eight arguments are fetched from scope.getInstance by class. Their order must follow the
    // constructor, with ConfirmRegistrationScreenParams last.
    return new ConfirmRegistrationViewModel(scope.getInstance(FlowRouter.class), scope.getInstance(UiTopFlowFeature.class), scope.getInstance(AuthLoginFeature.class), scope.getInstance(AppEventsFeature.class), scope.getInstance(PromosFeature.class), scope.getInstance(ReferralPromoJoinNowAuthOriginStore.class), scope.getInstance(UiReferralProgramFeature.class), scope.getInstance(ConfirmRegistrationScreenParams.class));
  }
}
