/*
 * Creates a Code2FactorViewModel for Toothpick from six scope lookups: screen params, login,
 * router, app events, password change and password reset features. No scope or singleton flag is
 * set, so each call to createInstance builds a new view model from the scope passed in.
 */
package com.jalveno.app.ui.feature.code2fa.ui;

import com.jalveno.app.sdk.api.appevents.AppEventsFeature;
import com.jalveno.app.sdk.api.auth.login.AuthLoginFeature;
import com.jalveno.app.sdk.api.auth.passwordreset.PasswordResetFeature;
import com.jalveno.app.sdk.api.settings.passwordchange.PasswordChangeFeature;
import com.valsarex.system.navigation.FlowRouter;

import toothpick.Factory;
import toothpick.Scope;

final public class Code2FactorViewModel__Factory implements Factory<Code2FactorViewModel> {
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
  final public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Arguments are evaluated left to right, so if one getInstance call throws, the ones after it
   * are never made.
   */
  @Override
  final public Code2FactorViewModel createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // Arguments come from scope.getInstance keyed by class. Their order must match the
    // constructor's six parameters.
    return new Code2FactorViewModel(scope.getInstance(Code2FaScreenParams.class), scope.getInstance(AuthLoginFeature.class), scope.getInstance(FlowRouter.class), scope.getInstance(AppEventsFeature.class), scope.getInstance(PasswordChangeFeature.class), scope.getInstance(PasswordResetFeature.class));
  }
}
