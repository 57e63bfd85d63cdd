/*
 * Creates AlertInfoApiProvider from an ApiFactory resolved in the caller's scope, the same
 * dependency the affiliate ApiProvider factory uses. All annotation flags are false, so this
 * factory asks for no scoping or reuse.
 */
package com.jalveno.app.sdk.feature.alertinfo.di;

public final class AlertInfoApiProvider__Factory implements toothpick.Factory<com.jalveno.app.sdk.feature.alertinfo.di.AlertInfoApiProvider> {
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
  public com.jalveno.app.sdk.feature.alertinfo.di.AlertInfoApiProvider createInstance(toothpick.Scope scope) {
    com.jalveno.app.sdk.feature.alertinfo.di.AlertInfoApiProvider instance = null;
    // If the scope has no ApiFactory binding, the lookup fails and no provider is built.
    instance = new com.jalveno.app.sdk.feature.alertinfo.di.AlertInfoApiProvider((com.jalveno.app.base.data.api.ApiFactory)getTargetScope(scope).getInstance((java.lang.Class)com.jalveno.app.base.data.api.ApiFactory.class));
    return instance;
  }
}
