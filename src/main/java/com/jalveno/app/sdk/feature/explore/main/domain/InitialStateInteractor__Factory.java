/*
 * Creates InitialStateInteractor objects for Toothpick with the no-argument constructor.
 */
package com.jalveno.app.sdk.feature.explore.main.domain;

import toothpick.Factory;
import toothpick.Scope;

public final class InitialStateInteractor__Factory implements Factory {
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public InitialStateInteractor createInstance(Scope scope) {
    // The scope argument is never read because the class takes no injected dependencies. Each call
    // returns a new object, and with every flag false no caching is requested here.
    return new InitialStateInteractor();
  }
}
