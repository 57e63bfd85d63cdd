package com.jalveno.app.sdk.feature.appevents;

/**
 * Factory for AppEventsCollectFeatureImpl. Every flag is false, and getTargetScope passes the
 * caller's scope through.
 */
public final class AppEventsCollectFeatureImpl__Factory implements mb0.a_2 {
  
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
  public AppEventsCollectFeatureImpl createInstance(mb0.h_2 scope) {
    mb0.h_2 targetScope = getTargetScope(scope);
    return new com.jalveno.app.sdk.feature.appevents.AppEventsCollectFeatureImpl((com.jalveno.app.sdk.feature.appevents.collect.domain.AuthObserverInteractor)targetScope.b(com.jalveno.app.sdk.feature.appevents.collect.domain.AuthObserverInteractor.class), (com.jalveno.app.sdk.feature.appevents.collect.domain.SessionObserveInteractor)targetScope.b(com.jalveno.app.sdk.feature.appevents.collect.domain.SessionObserveInteractor.class), (com.jalveno.app.sdk.feature.appevents.collect.domain.ThemeObserveInteractor)targetScope.b(com.jalveno.app.sdk.feature.appevents.collect.domain.ThemeObserveInteractor.class), (com.jalveno.app.sdk.feature.appevents.collect.domain.NavigationTabsObserveInteractor)targetScope.b(com.jalveno.app.sdk.feature.appevents.collect.domain.NavigationTabsObserveInteractor.class));
  }
}
