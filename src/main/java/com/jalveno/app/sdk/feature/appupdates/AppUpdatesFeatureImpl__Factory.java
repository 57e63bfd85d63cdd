/*
 * Builds an AppUpdatesFeatureImpl by fetching its two interactors from the scope handed to
 * createInstance and passing them to the constructor. Every flag method returns false and
 * getTargetScope returns its argument unchanged, so the factory asks Toothpick for no singleton or
 * scope caching.
 */
package com.jalveno.app.sdk.feature.appupdates;

import toothpick.Factory;
import toothpick.Scope;

public final class AppUpdatesFeatureImpl__Factory implements Factory<AppUpdatesFeatureImpl> {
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
  public AppUpdatesFeatureImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.jalveno.app.sdk.feature.appupdates.domain.AppUpdatesInteractor uAppUpdatesInteractor = targetScope.getInstance(com.jalveno.app.sdk.feature.appupdates.domain.AppUpdatesInteractor.class);
    // The lifecycle interactor's own factory also looks up an AppUpdatesInteractor. Unless the
    // scope binds one shared instance, the two arguments below therefore hold different interactor
    // objects.
    com.jalveno.app.sdk.feature.appupdates.domain.ActivityLifecycleObserveInteractor uActivityLifecycleObserveInteractor = targetScope.getInstance(com.jalveno.app.sdk.feature.appupdates.domain.ActivityLifecycleObserveInteractor.class);
    AppUpdatesFeatureImpl appUpdatesFeatureImpl = new AppUpdatesFeatureImpl(uAppUpdatesInteractor, uActivityLifecycleObserveInteractor);
    return appUpdatesFeatureImpl;
  }
}
