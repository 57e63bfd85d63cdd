/*
 * Lets Toothpick build an InitialStateInteractor, which takes no constructor arguments. The scope
 * passed in is never consulted. Every annotation query returns false, so a new interactor is
 * created on each request.
 */
package com.jalveno.app.sdk.feature.processing.domain;

import toothpick.Factory;
import toothpick.Scope;

public final class InitialStateInteractor__Factory implements Factory {
  @Override public InitialStateInteractor createInstance(Scope scope) {
    // The scope argument goes unused because the constructor needs nothing injected.
    return new InitialStateInteractor();
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }


  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
