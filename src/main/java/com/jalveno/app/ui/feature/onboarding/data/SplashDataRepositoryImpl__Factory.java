/*
 * Builds a SplashDataRepositoryImpl for Toothpick from the Context in the requesting scope,
 * creating a new repository on each request.
 */
package com.jalveno.app.ui.feature.onboarding.data;

import toothpick.Scope;
import toothpick.Factory;

import android.content.Context;

public final class SplashDataRepositoryImpl__Factory implements Factory {
  @Override
  public SplashDataRepositoryImpl createInstance(Scope scope) {
    // No cast is needed here because getInstance is generic and returns the type of its Class
    // argument, Context; a missing binding makes the lookup fail.
    Context context = getTargetScope(scope).getInstance(Context.class);
    return new SplashDataRepositoryImpl(context);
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
