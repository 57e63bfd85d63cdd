/*
 * Supplies ApiErrorToExceptionInterceptor objects to a Toothpick scope. Each createInstance call
 * builds a new one with the no-argument constructor and reads nothing from the scope.
 */
package com.jalveno.app.base.data.network.interceptors;

import toothpick.Factory;
import toothpick.Scope;

public final class ApiErrorToExceptionInterceptor__Factory implements Factory<com.jalveno.app.base.data.network.interceptors.ApiErrorToExceptionInterceptor> {
  @Override
  public ApiErrorToExceptionInterceptor createInstance(Scope scope) {
    return new ApiErrorToExceptionInterceptor();
  }

  /**
   * Returning the given scope unchanged means the object belongs to whichever scope asks for it.
   * The false flags below declare no scope, singleton or releasable annotation.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
}
