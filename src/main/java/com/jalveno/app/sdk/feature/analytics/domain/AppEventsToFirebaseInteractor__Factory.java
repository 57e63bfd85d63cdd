/*
 * Creates AppEventsToFirebaseInteractor for Toothpick from six dependencies. These are the
 * Firebase repository, the environment coroutine scope, the dispatchers, the app-events source,
 * and the device-id and auth-data features. The flags are all false and the target scope is the
 * request scope, so a new interactor is built on each call.
 */
package com.jalveno.app.sdk.feature.analytics.domain;

public final class AppEventsToFirebaseInteractor__Factory implements toothpick.Factory {
  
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
  public AppEventsToFirebaseInteractor createInstance(toothpick.Scope scope) {
    toothpick.Scope targetScope = getTargetScope(scope);
    // The constructor order is repository, coroutine scope, dispatchers, app events, device id,
    // auth data. Each getInstance call resolves one of these in that order, and reordering them
    // only compiles if the types still line up.
    return new com.jalveno.app.sdk.feature.analytics.domain.AppEventsToFirebaseInteractor(targetScope.getInstance(com.jalveno.app.sdk.feature.analytics.domain.FirebaseRepository.class), targetScope.getInstance(com.jalveno.app.sdk.api.envscope.EnvCoroutineScope.class), targetScope.getInstance(com.jalveno.app.base.domain.dispatchers.Dispatchers.class), targetScope.getInstance(com.jalveno.app.sdk.api.appevents.AppEventsFeature.class), targetScope.getInstance(com.jalveno.app.sdk.api.deviceid.DeviceIdFeature.class), targetScope.getInstance(com.jalveno.app.sdk.api.auth.data.AuthDataFeature.class));
  }
}
