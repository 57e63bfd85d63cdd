/*
 * Lets Toothpick create InitialStateInteractor, which has a no-argument constructor, so creation
 * needs nothing from any scope. Every annotation flag is false.
 */
package com.jalveno.app.sdk.feature.buy.discounts.domain;

import toothpick.Factory;
import toothpick.Scope;

public final class InitialStateInteractor__Factory implements Factory {
  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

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
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public InitialStateInteractor createInstance(Scope scope) {
    // The scope argument is not used because there are no dependencies to resolve, and
    // getTargetScope is skipped for the same reason.
    return new InitialStateInteractor();
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
