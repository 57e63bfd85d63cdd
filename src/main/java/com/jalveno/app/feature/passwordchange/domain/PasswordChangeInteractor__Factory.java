/*
 * Creates PasswordChangeInteractor for Toothpick from two dependencies, a PasswordChangeRepository
 * and a Dispatchers, both looked up in the scope that asked for the interactor.
 */
package com.jalveno.app.feature.passwordchange.domain;

import com.jalveno.app.base.domain.dispatchers.Dispatchers;

import toothpick.Factory;
import toothpick.Scope;

public final class PasswordChangeInteractor__Factory implements Factory<PasswordChangeInteractor> {
  @Override
  public PasswordChangeInteractor createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // Lookups run in constructor order, and Toothpick searches the requesting scope and then its
    // parents; a dependency none of them can supply fails here, before the interactor is built.
    PasswordChangeRepository param1 = scope.getInstance(PasswordChangeRepository.class);
    Dispatchers param2 = scope.getInstance(Dispatchers.class);
    return new PasswordChangeInteractor(param1, param2);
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
