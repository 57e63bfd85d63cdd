package com.jalveno.app.sdk.feature.analytics.domain;

/**
 * Factory for AppEventsToFirebaseInteractor. All annotation flags are false, so this factory marks
 * it as neither singleton nor scoped.
 */
public final class AppEventsToFirebaseInteractor__Factory implements mb0.a_2 {
  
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
  public AppEventsToFirebaseInteractor createInstance(mb0.h_2 scope) {
    mb0.h_2 targetScope = getTargetScope(scope);
    return new com.jalveno.app.sdk.feature.analytics.domain.AppEventsToFirebaseInteractor((com.jalveno.app.sdk.feature.analytics.domain.FirebaseRepository)targetScope.b(com.jalveno.app.sdk.feature.analytics.domain.FirebaseRepository.class), (com.jalveno.app.sdk.api.envscope.EnvCoroutineScope)targetScope.b(com.jalveno.app.sdk.api.envscope.EnvCoroutineScope.class), (com.jalveno.app.base.domain.dispatchers.Dispatchers)targetScope.b(com.jalveno.app.base.domain.dispatchers.Dispatchers.class), (com.jalveno.app.sdk.api.appevents.AppEventsFeature)targetScope.b(com.jalveno.app.sdk.api.appevents.AppEventsFeature.class), (com.jalveno.app.sdk.api.deviceid.DeviceIdFeature)targetScope.b(com.jalveno.app.sdk.api.deviceid.DeviceIdFeature.class), (com.jalveno.app.sdk.api.auth.data.AuthDataFeature)targetScope.b(com.jalveno.app.sdk.api.auth.data.AuthDataFeature.class));
  }
}
