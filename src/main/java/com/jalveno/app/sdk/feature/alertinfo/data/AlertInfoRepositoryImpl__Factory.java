package com.jalveno.app.sdk.feature.alertinfo.data;

/**
 * Factory for AlertInfoRepositoryImpl. Like the others, it caches nothing and resolves
 * dependencies from the requesting scope.
 */
public final class AlertInfoRepositoryImpl__Factory implements toothpick.Factory<com.jalveno.app.sdk.feature.alertinfo.data.AlertInfoRepositoryImpl> {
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
  public com.jalveno.app.sdk.feature.alertinfo.data.AlertInfoRepositoryImpl createInstance(toothpick.Scope scope) {
    com.jalveno.app.sdk.feature.alertinfo.data.AlertInfoRepositoryImpl instance = null;
    // The first argument is a String looked up under the name
    // "com.jalveno.app.sdk.feature.alertinfo.di.AlertId". The name must match the binding
    // exactly, because an unnamed or differently named String binding is not found. The remaining
    // arguments follow in constructor order.
    instance = new com.jalveno.app.sdk.feature.alertinfo.data.AlertInfoRepositoryImpl((java.lang.String)getTargetScope(scope).getInstance((java.lang.Class)java.lang.String.class, "com.jalveno.app.sdk.feature.alertinfo.di.AlertId"), (com.jalveno.app.sdk.feature.alertinfo.data.network.AlertInfoApi)getTargetScope(scope).getInstance((java.lang.Class)com.jalveno.app.sdk.feature.alertinfo.data.network.AlertInfoApi.class), (com.jalveno.app.base.data.network.wrappers.CriticalErrorHandler)getTargetScope(scope).getInstance((java.lang.Class)com.jalveno.app.base.data.network.wrappers.CriticalErrorHandler.class), (com.jalveno.app.base.domain.dispatchers.Dispatchers)getTargetScope(scope).getInstance((java.lang.Class)com.jalveno.app.base.domain.dispatchers.Dispatchers.class));
    return instance;
  }
}
