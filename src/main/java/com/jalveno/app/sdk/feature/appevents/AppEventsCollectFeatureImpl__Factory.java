/*
 * Creates AppEventsCollectFeatureImpl for Toothpick from four observer interactors, covering auth,
 * session, theme and navigation tabs. Each one is resolved from the scope the request arrives in.
 * None of the annotation flags is set, so the factory returns a new instance on every call.
 */
package com.jalveno.app.sdk.feature.appevents;

public final class AppEventsCollectFeatureImpl__Factory implements toothpick.Factory {
  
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
  public AppEventsCollectFeatureImpl createInstance(toothpick.Scope scope) {
    toothpick.Scope targetScope = getTargetScope(scope);
    // The observers are handed over in the constructor's order of auth, session, theme, tabs. Each
    // is a separate lookup, so each can come from its own binding.
    return new com.jalveno.app.sdk.feature.appevents.AppEventsCollectFeatureImpl(targetScope.getInstance(com.jalveno.app.sdk.feature.appevents.collect.domain.AuthObserverInteractor.class), targetScope.getInstance(com.jalveno.app.sdk.feature.appevents.collect.domain.SessionObserveInteractor.class), targetScope.getInstance(com.jalveno.app.sdk.feature.appevents.collect.domain.ThemeObserveInteractor.class), targetScope.getInstance(com.jalveno.app.sdk.feature.appevents.collect.domain.NavigationTabsObserveInteractor.class));
  }
}
