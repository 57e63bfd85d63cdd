package com.jalveno.app.sdk.feature.appevents;

/**
 * Factory for AppEventsFeatureImpl with no singleton, releasable or scope flag set.
 */
public final class AppEventsFeatureImpl__Factory implements mb0.a_2 {
  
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
   * Returns the enclosing scope unchanged, so Dispatchers is looked up in the scope the caller
   * passed.
   */
  @Override
  public mb0.h_2 getTargetScope(mb0.h_2 enclosingScope) {
    return enclosingScope;
  }
  
  @Override
  public AppEventsFeatureImpl createInstance(mb0.h_2 scope) {
    mb0.h_2 targetScope = getTargetScope(scope);
    return new com.jalveno.app.sdk.feature.appevents.AppEventsFeatureImpl((com.jalveno.app.base.domain.dispatchers.Dispatchers)targetScope.b(com.jalveno.app.base.domain.dispatchers.Dispatchers.class));
  }
}
