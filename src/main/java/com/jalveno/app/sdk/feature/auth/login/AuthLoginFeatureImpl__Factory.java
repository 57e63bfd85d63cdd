/*
 * Toothpick factory that builds AuthLoginFeatureImpl from a LoginReduxStore, the SessionFeature,
 * the EnvCoroutineScope and the AppEventsFeature, all read from the scope it is called with.
 */
package com.jalveno.app.sdk.feature.auth.login;

import toothpick.Factory;
import toothpick.Scope;

public final class AuthLoginFeatureImpl__Factory implements Factory<AuthLoginFeatureImpl> {
  @Override
  public AuthLoginFeatureImpl createInstance(Scope scope) {
    // Dependencies are fetched in constructor order; a binding that cannot be resolved makes
    // getInstance throw before anything is constructed.
    Scope targetScope = getTargetScope(scope);
    com.jalveno.app.sdk.feature.auth.login.domain.redux.LoginReduxStore loginReduxStore = targetScope.getInstance(com.jalveno.app.sdk.feature.auth.login.domain.redux.LoginReduxStore.class);
    com.jalveno.app.sdk.api.session.SessionFeature sessionFeature = targetScope.getInstance(com.jalveno.app.sdk.api.session.SessionFeature.class);
    com.jalveno.app.sdk.api.envscope.EnvCoroutineScope envCoroutineScope = targetScope.getInstance(com.jalveno.app.sdk.api.envscope.EnvCoroutineScope.class);
    com.jalveno.app.sdk.api.appevents.AppEventsFeature appEventsFeature = targetScope.getInstance(com.jalveno.app.sdk.api.appevents.AppEventsFeature.class);
    return new AuthLoginFeatureImpl(loginReduxStore, sessionFeature, envCoroutineScope, appEventsFeature);
  }

  /**
   * The target scope is the one passed in, so every dependency is looked up there first and then
   * in its parents.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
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

  /**
   * Every flag is false, so the single instance that AuthLoginFeatureModule asks for comes from
   * its singleton() binding, not from this class.
   */
  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
