/*
 * Builds a F2CProgressBarVisibilityAbTestRepositoryImpl for the Toothpick injector, taking its one
 * Context dependency from the scope the injector passes in.
 */
package com.jalveno.app.sdk.feature.ab.data;

import toothpick.Scope;
import toothpick.Factory;

import android.content.Context;

public final class F2CProgressBarVisibilityAbTestRepositoryImpl__Factory implements Factory {
  @Override
  public F2CProgressBarVisibilityAbTestRepositoryImpl createInstance(Scope scope) {
    // The Context comes from the scope returned by getTargetScope, so it must be bound there or in
    // a parent scope, or the lookup fails.
    Context context = (Context) getTargetScope(scope).getInstance(Context.class);
    return new F2CProgressBarVisibilityAbTestRepositoryImpl(context);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasScopeAnnotation() {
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
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
