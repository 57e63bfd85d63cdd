/*
 * Builds a CheckInboxViewModel for Toothpick by pulling its router, resend interactor, app events
 * feature and screen params from the scope it is given. Every annotation flag returns false, so
 * this factory declares no scope or singleton and Toothpick makes a new view model per request.
 */
package com.jalveno.app.ui.feature.checkinbox.ui;

import com.jalveno.app.sdk.api.appevents.AppEventsFeature;
import com.jalveno.app.ui.feature.checkinbox.domain.ResendInteractor;
import com.valsarex.system.navigation.FlowRouter;

import toothpick.Factory;
import toothpick.Scope;

final public class CheckInboxViewModel__Factory implements Factory<CheckInboxViewModel> {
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
   * Returns the scope unchanged, so createInstance resolves dependencies from whatever scope the
   * caller passes in.
   */
  @Override
  final public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  final public CheckInboxViewModel createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // Each argument is fetched from scope.getInstance by its class. Keep the order matching the
    // CheckInboxViewModel constructor's four parameters.
    return new CheckInboxViewModel(scope.getInstance(FlowRouter.class), scope.getInstance(ResendInteractor.class), scope.getInstance(AppEventsFeature.class), scope.getInstance(CheckInboxScreenParams.class));
  }
}
