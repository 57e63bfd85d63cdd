/*
 * Assembles an AppUpdatesRepositoryImpl from five values resolved in the caller's scope, one of
 * them a String found by qualifier name. getTargetScope returns its argument, so every lookup goes
 * to the scope passed to createInstance. None of the flags asks Toothpick to cache the result.
 */
package com.jalveno.app.sdk.feature.appupdates.data;

import toothpick.Factory;
import toothpick.Scope;

public final class AppUpdatesRepositoryImpl__Factory implements Factory<AppUpdatesRepositoryImpl> {
  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public AppUpdatesRepositoryImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Context is a framework type, so this lookup works only if the scope or one of its ancestors
    // already binds an instance.
    android.content.Context uContext = targetScope.getInstance(android.content.Context.class);
    com.jalveno.app.sdk.api.envscope.EnvCoroutineScope uEnvCoroutineScope = targetScope.getInstance(com.jalveno.app.sdk.api.envscope.EnvCoroutineScope.class);
    com.jalveno.app.base.presentation.ActivityContextHolder uActivityContextHolder = targetScope.getInstance(com.jalveno.app.base.presentation.ActivityContextHolder.class);
    com.jalveno.app.sdk.api.appevents.AppEventsFeature uAppEventsFeature = targetScope.getInstance(com.jalveno.app.sdk.api.appevents.AppEventsFeature.class);
    // This lookup uses a qualifier name as well as the type. A plain String has no factory of its
    // own, so it depends on a binding registered under this exact name.
    java.lang.String logTagName = targetScope.getInstance(java.lang.String.class, "com.jalveno.app.sdk.feature.appupdates.di.LogTagName");
    AppUpdatesRepositoryImpl appUpdatesRepositoryImpl = new AppUpdatesRepositoryImpl(uContext, uEnvCoroutineScope, uActivityContextHolder, uAppEventsFeature, logTagName);
    return appUpdatesRepositoryImpl;
  }
}
