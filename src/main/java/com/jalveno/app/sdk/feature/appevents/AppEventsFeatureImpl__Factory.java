/*
 * Creates AppEventsFeatureImpl for Toothpick with one dependency, the Dispatchers object taken
 * from the request scope. All annotation flags are false, so the factory asks for no caching and a
 * new instance results from each call.
 */
package com.jalveno.app.sdk.feature.appevents;

public final class AppEventsFeatureImpl__Factory implements toothpick.Factory {
  
  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
  
  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
  
  @Override
  public boolean hasProvidesReleasableAnnotation() {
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
  
  /**
   * The enclosing scope is returned as is, so Dispatchers is resolved where the feature is being
   * injected.
   */
  @Override
  public toothpick.Scope getTargetScope(toothpick.Scope enclosingScope) {
    return enclosingScope;
  }
  
  @Override
  public AppEventsFeatureImpl createInstance(toothpick.Scope scope) {
    toothpick.Scope targetScope = getTargetScope(scope);
    return new com.jalveno.app.sdk.feature.appevents.AppEventsFeatureImpl(targetScope.getInstance(com.jalveno.app.base.domain.dispatchers.Dispatchers.class));
  }
}
