/*
 * Supplies RatePasswordInteractor instances to Toothpick; the interactor takes no constructor
 * arguments, so createInstance never touches the scope.
 */
package com.jalveno.app.widget.ratedpassword.domain;

import toothpick.Factory;
import toothpick.Scope;

public final class RatePasswordInteractor__Factory implements Factory {
  @Override
  public RatePasswordInteractor createInstance(Scope scope) {
    // The scope parameter goes unused here, and because every flag is false, a new interactor is
    // built on each request.
    return new RatePasswordInteractor();
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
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
