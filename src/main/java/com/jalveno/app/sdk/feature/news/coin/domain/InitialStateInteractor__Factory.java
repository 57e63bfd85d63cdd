/*
 * Supplies Toothpick with new coin-feature InitialStateInteractor objects through a constructor
 * that takes no arguments; all marker queries answer false.
 */
package com.jalveno.app.sdk.feature.news.coin.domain;

import toothpick.Factory;
import toothpick.Scope;

public final class InitialStateInteractor__Factory implements Factory<InitialStateInteractor> {
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public InitialStateInteractor createInstance(Scope scope) {
    // The scope argument goes unused because there is nothing to resolve.
    return new InitialStateInteractor();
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
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
