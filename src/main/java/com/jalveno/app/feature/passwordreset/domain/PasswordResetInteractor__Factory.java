/*
 * Creates PasswordResetInteractor for Toothpick from three repositories and a Dispatchers, all
 * looked up in the requesting scope.
 */
package com.jalveno.app.feature.passwordreset.domain;

import com.jalveno.app.base.domain.dispatchers.Dispatchers;

import toothpick.Factory;
import toothpick.Scope;

public final class PasswordResetInteractor__Factory implements Factory<PasswordResetInteractor> {
  @Override
  public PasswordResetInteractor createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // Lookups follow the constructor's parameter order: the password-reset repository, the timer
    // repository, the last-email repository, then dispatchers. A dependency the scope cannot
    // resolve stops creation at that point, so the interactor never exists half-built.
    PasswordResetRepository param1 = scope.getInstance(PasswordResetRepository.class);
    TimerRepository param2 = scope.getInstance(TimerRepository.class);
    LastEmailRepository param3 = scope.getInstance(LastEmailRepository.class);
    Dispatchers param4 = scope.getInstance(Dispatchers.class);
    return new PasswordResetInteractor(param1, param2, param3, param4);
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
