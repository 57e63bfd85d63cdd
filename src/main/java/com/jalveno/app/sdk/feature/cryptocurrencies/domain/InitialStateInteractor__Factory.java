/*
 * Supplies InitialStateInteractor objects to Toothpick; the class takes no dependencies, so
 * createInstance calls its no-argument constructor.
 */
package com.jalveno.app.sdk.feature.cryptocurrencies.domain;

import toothpick.Factory;
import toothpick.Scope;

public final class InitialStateInteractor__Factory implements Factory {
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

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public InitialStateInteractor createInstance(Scope scope) {
    // The scope argument is ignored and getTargetScope is not called, since nothing needs
    // resolving; each call returns a new object.
    return new InitialStateInteractor();
  }
}
