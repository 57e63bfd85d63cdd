/*
 * Creates the affiliate ApiProvider from the ApiFactory bound in the caller's scope and passes it
 * as the only constructor argument. The flag methods all return false, so this factory declares no
 * scope or singleton handling.
 */
package com.jalveno.app.sdk.feature.affiliate.di;

public final class ApiProvider__Factory implements toothpick.Factory<com.jalveno.app.sdk.feature.affiliate.di.ApiProvider> {
  @Override
  public toothpick.Scope getTargetScope(toothpick.Scope scope) {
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
  public com.jalveno.app.sdk.feature.affiliate.di.ApiProvider createInstance(toothpick.Scope scope) {
    com.jalveno.app.sdk.feature.affiliate.di.ApiProvider instance = null;
    // getTargetScope returns the scope it was given, so ApiFactory must be reachable from that
    // scope.
    instance = new com.jalveno.app.sdk.feature.affiliate.di.ApiProvider((com.jalveno.app.base.data.api.ApiFactory)getTargetScope(scope).getInstance((java.lang.Class)com.jalveno.app.base.data.api.ApiFactory.class));
    return instance;
  }
}
