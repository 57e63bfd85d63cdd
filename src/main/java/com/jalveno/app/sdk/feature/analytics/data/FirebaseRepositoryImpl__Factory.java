/*
 * Creates FirebaseRepositoryImpl for Toothpick, passing it the environment-level coroutine scope
 * found in the request scope. All flags are false, so the factory never caches the repository
 * itself.
 */
package com.jalveno.app.sdk.feature.analytics.data;

public final class FirebaseRepositoryImpl__Factory implements toothpick.Factory {
  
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
  public toothpick.Scope getTargetScope(toothpick.Scope scope) {
    return scope;
  }
  
  @Override
  public FirebaseRepositoryImpl createInstance(toothpick.Scope scope) {
    toothpick.Scope targetScope = getTargetScope(scope);
    // The coroutine scope is looked up rather than created, so any work the repository launches on
    // it lives as long as that bound scope does.
    return new com.jalveno.app.sdk.feature.analytics.data.FirebaseRepositoryImpl(targetScope.getInstance(com.jalveno.app.sdk.api.envscope.EnvCoroutineScope.class));
  }
}
