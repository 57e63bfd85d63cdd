/*
 * Creates a WelcomeScreenAbTestRepositoryImpl for Toothpick from the Android Context available in
 * the scope of the request. All annotation queries return false, so Toothpick builds a new
 * instance for each request.
 */
package com.jalveno.app.sdk.feature.ab.data;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class WelcomeScreenAbTestRepositoryImpl__Factory implements Factory {
  @Override
  public boolean hasSingletonAnnotation() {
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
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public WelcomeScreenAbTestRepositoryImpl createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // The Context is resolved from the same scope that getTargetScope returned. A missing binding
    // surfaces here as an exception.
    Context context = scope.getInstance(Context.class);
    return new WelcomeScreenAbTestRepositoryImpl(context);
  }
}
