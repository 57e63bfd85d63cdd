/*
 * Creates a RulerViewModelImpl from a RulerParams instance resolved in the caller's scope.
 * getTargetScope returns its argument, so the params must be bound in that scope or in a parent it
 * can reach.
 */
package com.jalveno.app.widget.ruler.ui;

import com.jalveno.app.widget.ruler.RulerParams;

import toothpick.Factory;
import toothpick.Scope;

public final class RulerViewModelImpl__Factory implements Factory {
  @Override
  public RulerViewModelImpl createInstance(Scope scope) {
    // Only one dependency is needed, so the target scope is used inline without a local variable.
    RulerParams rulerParams = getTargetScope(scope).getInstance(RulerParams.class);
    return new RulerViewModelImpl(rulerParams);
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
