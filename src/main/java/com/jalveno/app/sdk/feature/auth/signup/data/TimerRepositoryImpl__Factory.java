/*
 * Creates TimerRepositoryImpl for Toothpick and gives it the Android Context bound in the
 * requesting scope. Every annotation flag is false, so instances are not cached and each request
 * constructs a new one.
 */
package com.jalveno.app.sdk.feature.auth.signup.data;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class TimerRepositoryImpl__Factory implements Factory<TimerRepositoryImpl> {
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

  @Override
  public TimerRepositoryImpl createInstance(Scope scope) {
    final Scope targetScope = getTargetScope(scope);
    // The Context is whatever binding the scope holds; this factory does not pick which kind.
    Context context = targetScope.getInstance(Context.class);
    return new TimerRepositoryImpl(context);
  }
}
