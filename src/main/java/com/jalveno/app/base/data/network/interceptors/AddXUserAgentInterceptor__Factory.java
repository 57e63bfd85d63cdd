/*
 * Creates an AddXUserAgentInterceptor from the XUserAgentFeature held by the requesting scope.
 * Every flag is false, so instance reuse depends only on how the interceptor is bound.
 */
package com.jalveno.app.base.data.network.interceptors;

import com.jalveno.app.sdk.api.xuserageent.XUserAgentFeature;

import toothpick.Factory;
import toothpick.Scope;

public final class AddXUserAgentInterceptor__Factory implements Factory {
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
  public AddXUserAgentInterceptor createInstance(Scope scope) {
    Scope parentScope = getTargetScope(scope);
    // The feature is resolved at construction time; an unbound XUserAgentFeature makes Toothpick
    // throw before the interceptor is created.
    XUserAgentFeature xUserAgentFeature = parentScope.getInstance(XUserAgentFeature.class);
    return new AddXUserAgentInterceptor(xUserAgentFeature);
  }
}
