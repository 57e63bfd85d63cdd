package com.jalveno.app.ui.feature.code2fa.ui;

import com.jalveno.app.sdk.api.appevents.AppEventsFeature;
import com.jalveno.app.sdk.api.auth.login.AuthLoginFeature;
import com.jalveno.app.sdk.api.auth.passwordreset.PasswordResetFeature;
import com.jalveno.app.sdk.api.settings.passwordchange.PasswordChangeFeature;
import com.valsarex.system.navigation.FlowRouter;

import mb0.a_2;
import mb0.h_2;

/**
 * Builds a new Code2FactorViewModel on each call. All five annotation flags report false, and
 * nothing is cached here.
 */
final public class Code2FactorViewModel__Factory implements a_2 {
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
  final public Code2FactorViewModel createInstance(h_2 scope) {
    // getTargetScope hands back the same scope, so all six lookups use the caller's scope.
    scope = getTargetScope(scope);
    // Arguments come from scope.b keyed by class, then cast. Their order must match the
    // constructor's six parameters.
    return new Code2FactorViewModel((Code2FaScreenParams) scope.b(Code2FaScreenParams.class), (AuthLoginFeature) scope.b(AuthLoginFeature.class), (FlowRouter) scope.b(FlowRouter.class), (AppEventsFeature) scope.b(AppEventsFeature.class), (PasswordChangeFeature) scope.b(PasswordChangeFeature.class), (PasswordResetFeature) scope.b(PasswordResetFeature.class));
  }
}
