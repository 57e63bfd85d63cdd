/*
 * Creates an OldApiErrorToExceptionInterceptor with no dependencies; getTargetScope passes the
 * scope through and every annotation flag is false.
 */
package com.jalveno.app.base.data.network.interceptors;

import toothpick.Factory;
import toothpick.Scope;

public final class OldApiErrorToExceptionInterceptor__Factory implements Factory {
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
  public OldApiErrorToExceptionInterceptor createInstance(Scope scope) {
    // The scope argument is never read, so building this interceptor needs no binding and cannot
    // fail on a lookup.
    return new OldApiErrorToExceptionInterceptor();
  }
}
