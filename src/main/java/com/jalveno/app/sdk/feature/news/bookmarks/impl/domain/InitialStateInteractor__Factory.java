/*
 * Supplies Toothpick with new InitialStateInteractor objects, using a constructor that takes no
 * arguments; every marker query answers false.
 */
package com.jalveno.app.sdk.feature.news.bookmarks.impl.domain;

import toothpick.Factory;
import toothpick.Scope;

public final class InitialStateInteractor__Factory implements Factory<InitialStateInteractor> {
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public InitialStateInteractor createInstance(Scope scope) {
    // The scope argument goes unused because there is no dependency to resolve.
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
