/*
 * Creates InitialStateInteractor for Toothpick through its no-argument constructor and needs
 * nothing from any scope.
 */
package com.jalveno.app.sdk.feature.alerts.domain;

import toothpick.Factory;
import toothpick.Scope;

public final class InitialStateInteractor__Factory implements Factory<InitialStateInteractor> {

  @Override
  public InitialStateInteractor createInstance(Scope scope) {
    // createInstance ignores the scope argument and skips getTargetScope because there are no
    // dependencies to resolve. With all flags false, each call yields a fresh object.
    return new InitialStateInteractor(
    );
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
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
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
