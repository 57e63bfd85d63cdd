/*
 * Creates DebugToolsWorkerFactoryImpl objects for Toothpick through its no-argument constructor,
 * so nothing is read from the scope.
 */
package com.jalveno.app.sdk.feature.debugtools.main.data.task;

import toothpick.Scope;

public final class DebugToolsWorkerFactoryImpl__Factory implements toothpick.Factory<com.jalveno.app.sdk.feature.debugtools.main.data.task.DebugToolsWorkerFactoryImpl> {
  @Override
  public Scope getTargetScope(final Scope scope) {
    // Required by the Factory contract, but createInstance never calls it because there is nothing
    // to resolve.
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
  public com.jalveno.app.sdk.feature.debugtools.main.data.task.DebugToolsWorkerFactoryImpl createInstance(
      final Scope scope) {
    // Each call returns a new instance, and the scope parameter goes unused.
    return new com.jalveno.app.sdk.feature.debugtools.main.data.task.DebugToolsWorkerFactoryImpl();
  }
}
