/*
 * Creates an AddAdIdInterceptor around the AppsFlyerFeature resolved from the requesting scope.
 * The factory marks nothing as singleton or scoped and keeps no instance of its own.
 */
package com.jalveno.app.base.data.network.interceptors;

import toothpick.Factory;
import toothpick.Scope;

public final class AddAdIdInterceptor__Factory implements Factory {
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
  public AddAdIdInterceptor createInstance(Scope scope) {
    Scope parentScope = getTargetScope(scope);
    // The feature is resolved eagerly with getInstance, so a missing AppsFlyerFeature binding
    // makes Toothpick throw before the interceptor exists.
    com.jalveno.app.sdk.api.appsflyer.AppsFlyerFeature appsFlyerFeature = parentScope.getInstance(com.jalveno.app.sdk.api.appsflyer.AppsFlyerFeature.class);
    return new AddAdIdInterceptor(appsFlyerFeature);
  }
}
