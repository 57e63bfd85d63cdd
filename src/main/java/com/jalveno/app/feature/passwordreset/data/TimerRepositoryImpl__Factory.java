/*
 * Creates TimerRepositoryImpl for Toothpick, passing in the Context that the requesting scope or
 * one of its parents provides.
 */
package com.jalveno.app.feature.passwordreset.data;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class TimerRepositoryImpl__Factory implements Factory<TimerRepositoryImpl> {
  @Override
  public TimerRepositoryImpl createInstance(Scope scope) {
    scope = getTargetScope(scope);
    Context param1 = scope.getInstance(Context.class);
    return new TimerRepositoryImpl(param1);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  /**
   * Both singleton flags are false, so the factory does not make Toothpick reuse one instance; any
   * reuse has to come from the binding.
   */
  @Override
  public boolean hasSingletonAnnotation() {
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
}
