/*
 * Creates an ActivityLifecycleObserveInteractor. Its only dependency, an AppUpdatesInteractor, is
 * resolved from the scope given to createInstance, and none of the flags requests singleton or
 * scope caching.
 */
package com.jalveno.app.sdk.feature.appupdates.domain;

import toothpick.Factory;
import toothpick.Scope;

public final class ActivityLifecycleObserveInteractor__Factory implements Factory<ActivityLifecycleObserveInteractor> {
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
  public ActivityLifecycleObserveInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Unless the scope already binds a shared instance, resolving this runs AppUpdatesInteractor's
    // factory, which in turn resolves a repository, remote config, an availability checker and a
    // coroutine scope.
    com.jalveno.app.sdk.feature.appupdates.domain.AppUpdatesInteractor uAppUpdatesInteractor = targetScope.getInstance(com.jalveno.app.sdk.feature.appupdates.domain.AppUpdatesInteractor.class);
    ActivityLifecycleObserveInteractor activityLifecycleObserveInteractor = new ActivityLifecycleObserveInteractor(uAppUpdatesInteractor);
    return activityLifecycleObserveInteractor;
  }
}
