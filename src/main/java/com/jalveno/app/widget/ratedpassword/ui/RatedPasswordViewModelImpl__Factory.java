/*
 * Creates a RatedPasswordViewModelImpl whose only dependency, a RatePasswordInteractor, is
 * resolved from the scope given to createInstance. The interactor is looked up in that scope
 * rather than constructed here, so the view model receives whatever binding the scope holds for
 * it.
 */
package com.jalveno.app.widget.ratedpassword.ui;

import com.jalveno.app.widget.ratedpassword.domain.RatePasswordInteractor;

import toothpick.Factory;
import toothpick.Scope;

public final class RatedPasswordViewModelImpl__Factory implements Factory {
  @Override
  public RatedPasswordViewModelImpl createInstance(Scope scope) {
    Scope scope2 = getTargetScope(scope);
    RatePasswordInteractor ratePasswordInteractor = scope2.getInstance(RatePasswordInteractor.class);
    // Each call returns a distinct view model because no singleton or scope flag is set.
    return new RatedPasswordViewModelImpl(ratePasswordInteractor);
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
