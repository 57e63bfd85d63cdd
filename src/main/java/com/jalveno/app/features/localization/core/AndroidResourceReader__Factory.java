/*
 * Supplies Toothpick with AndroidResourceReader objects, building each one around an
 * ActivityContextHolder taken from the scope that asks for it. All four annotation checks answer
 * false, so nothing here asks for the result to be reused.
 */
package com.jalveno.app.features.localization.core;

import com.jalveno.app.base.presentation.ActivityContextHolder;

import toothpick.Factory;
import toothpick.Scope;

public final class AndroidResourceReader__Factory implements Factory<AndroidResourceReader> {
  @Override
  public AndroidResourceReader createInstance(Scope scope) {
    // The holder is looked up on every call, so each reader gets whatever holder the requesting
    // scope resolves at that moment.
    ActivityContextHolder activityContextHolder = getTargetScope(scope).getInstance(ActivityContextHolder.class);
    return new AndroidResourceReader(activityContextHolder);
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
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

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
