/*
 * Tells Toothpick how to build a MoshiProvider, which needs no dependencies and carries no scope
 * or singleton marking.
 */
package com.jalveno.app.base.data.api.di;

import toothpick.Factory;
import toothpick.Scope;

public final class MoshiProvider__Factory implements Factory {
  @Override
  public Scope getTargetScope(Scope targetScope) {
    return targetScope;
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
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public MoshiProvider createInstance(Scope scope) {
    // No scope lookup happens here, so this call cannot fail on a missing binding, and each call
    // returns a new object.
    return new com.jalveno.app.base.data.api.di.MoshiProvider();
  }
}
