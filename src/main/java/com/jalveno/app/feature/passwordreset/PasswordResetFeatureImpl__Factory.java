/*
 * Creates PasswordResetFeatureImpl for Toothpick, handing it the PasswordResetInteractor found in
 * the requesting scope.
 */
package com.jalveno.app.feature.passwordreset;

import com.jalveno.app.feature.passwordreset.domain.PasswordResetInteractor;

import toothpick.Factory;
import toothpick.Scope;

public final class PasswordResetFeatureImpl__Factory implements Factory<PasswordResetFeatureImpl> {
  @Override
  public PasswordResetFeatureImpl createInstance(Scope scope) {
    // getTargetScope returns its argument, so this assignment leaves the scope unchanged and the
    // dependency comes from the scope that made the request.
    scope = getTargetScope(scope);
    PasswordResetInteractor param1 = scope.getInstance(PasswordResetInteractor.class);
    return new PasswordResetFeatureImpl(param1);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
