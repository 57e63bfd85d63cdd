/*
 * Creates an InitialStateInteractor for Toothpick with its no-argument constructor; the class
 * carries no scope or singleton flags.
 */
package com.jalveno.app.sdk.feature.explore.coininfo.domain;

import toothpick.Factory;
import toothpick.Scope;

public final class InitialStateInteractor__Factory implements Factory {
  @Override
  public boolean hasScopeAnnotation() {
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
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public InitialStateInteractor createInstance(Scope registry) {
    // The registry is never consulted and getTargetScope is not called. This works in any scope,
    // and each call returns a new object.
    return new com.jalveno.app.sdk.feature.explore.coininfo.domain.InitialStateInteractor(
      
    );
  }
}
