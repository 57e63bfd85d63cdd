/*
 * Builds a ClipboardInteractor for Toothpick and gives it the Android Context bound in the
 * caller's scope.
 */
package com.jalveno.app.sdk.feature.clipboard.domain;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class ClipboardInteractor__Factory implements Factory<ClipboardInteractor> {
  @Override
  public ClipboardInteractor createInstance(Scope scope) {
    // The lookup and the construction happen in one expression. If no Context is bound, Toothpick
    // throws before the constructor is reached.
    return new ClipboardInteractor(getTargetScope(scope).getInstance(Context.class));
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
