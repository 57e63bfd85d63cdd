/*
 * Creates a SplashRepositoryImpl for Toothpick, handing it the Android Context bound in the
 * requesting scope.
 */
package com.jalveno.app.sdk.feature.splash.data;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class SplashRepositoryImpl__Factory implements Factory {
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

  /**
   * getTargetScope is called first so that resolution uses the scope it returns, which here is the
   * caller's own.
   */
  @Override public com.jalveno.app.sdk.feature.splash.data.SplashRepositoryImpl createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // The requesting scope or one of its parents must have a Context binding for this lookup to
    // resolve.
    Context context = scope.getInstance(Context.class);
    return new SplashRepositoryImpl(context);
  }
}
