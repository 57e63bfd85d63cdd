package com.jalveno.app.ui.feature.checkinbox.ui;

import com.jalveno.app.sdk.api.appevents.AppEventsFeature;
import com.jalveno.app.ui.feature.checkinbox.domain.ResendInteractor;
import com.valsarex.system.navigation.FlowRouter;

import mb0.a_2;
import mb0.h_2;

final public class CheckInboxViewModel__Factory implements a_2 {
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
  final public CheckInboxViewModel createInstance(h_2 scope) {
    // getTargetScope returns its argument unchanged, so every lookup below runs against the scope
    // passed in.
    scope = getTargetScope(scope);
    // Each argument is fetched from scope.b by its class and cast. Keep the order matching the
    // CheckInboxViewModel constructor's four parameters.
    return new CheckInboxViewModel((FlowRouter) scope.b(FlowRouter.class), (ResendInteractor) scope.b(ResendInteractor.class), (AppEventsFeature) scope.b(AppEventsFeature.class), (CheckInboxScreenParams) scope.b(CheckInboxScreenParams.class));
  }
}
