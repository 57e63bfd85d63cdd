/*
 * Builds AlertInfoFeatureImpl around an AlertInfoReduxStore taken from the caller's scope. The
 * store's own factory also declares no singleton or scope, so whether callers share one store
 * depends on how the scope binds it.
 */
package com.jalveno.app.sdk.feature.alertinfo;

public final class AlertInfoFeatureImpl__Factory implements toothpick.Factory<com.jalveno.app.sdk.feature.alertinfo.AlertInfoFeatureImpl> {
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
  public com.jalveno.app.sdk.feature.alertinfo.AlertInfoFeatureImpl createInstance(toothpick.Scope scope) {
    com.jalveno.app.sdk.feature.alertinfo.AlertInfoFeatureImpl instance = null;
    // The store is fetched through getTargetScope, which here is the same scope passed to
    // createInstance.
    instance = new com.jalveno.app.sdk.feature.alertinfo.AlertInfoFeatureImpl((com.jalveno.app.sdk.feature.alertinfo.domain.redux.AlertInfoReduxStore)getTargetScope(scope).getInstance((java.lang.Class)com.jalveno.app.sdk.feature.alertinfo.domain.redux.AlertInfoReduxStore.class));
    return instance;
  }
}
