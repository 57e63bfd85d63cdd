/*
 * Creates an HttpErrorsInterceptor through its no-argument constructor. Every flag is false, so
 * the factory keeps no instance, and because the scope is ignored the call cannot fail on a
 * missing binding.
 */
package com.jalveno.app.base.data.network.interceptors;

import toothpick.Factory;
import toothpick.Scope;

public final class HttpErrorsInterceptor__Factory implements Factory {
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
  public HttpErrorsInterceptor createInstance(Scope scope) {
    return new HttpErrorsInterceptor();
  }
}
