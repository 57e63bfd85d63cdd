package com.jalveno.app.sdk.feature.analytics.data;

/**
 * Factory for FirebaseRepositoryImpl. All flags are false and the caller's scope is used as is.
 */
public final class FirebaseRepositoryImpl__Factory implements mb0.a_2 {
  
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
  
  @Override
  public mb0.h_2 getTargetScope(mb0.h_2 scope) {
    return scope;
  }
  
  @Override
  public FirebaseRepositoryImpl createInstance(mb0.h_2 scope) {
    mb0.h_2 targetScope = getTargetScope(scope);
    return new com.jalveno.app.sdk.feature.analytics.data.FirebaseRepositoryImpl((com.jalveno.app.sdk.api.envscope.EnvCoroutineScope)targetScope.b(com.jalveno.app.sdk.api.envscope.EnvCoroutineScope.class));
  }
}
