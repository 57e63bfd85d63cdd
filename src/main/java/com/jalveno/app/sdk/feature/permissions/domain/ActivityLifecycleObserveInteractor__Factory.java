/*
 * Makes ActivityLifecycleObserveInteractor for Toothpick, passing it the PermissionsReduxStore
 * from the scope given to createInstance. PermissionsFeatureImpl and the change-event interactor
 * take the same type. They observe one store only if the scope binds it as a single shared
 * instance, since this factory requests no singleton itself.
 */
package com.jalveno.app.sdk.feature.permissions.domain;

import com.jalveno.app.sdk.feature.permissions.domain.redux.PermissionsReduxStore;

import toothpick.Factory;
import toothpick.Scope;

public final class ActivityLifecycleObserveInteractor__Factory implements Factory<ActivityLifecycleObserveInteractor> {
  @Override
  public boolean hasSingletonAnnotation() {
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
  public boolean hasProvidesReleasableAnnotation() {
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
  public ActivityLifecycleObserveInteractor createInstance(Scope scope) {
    return new ActivityLifecycleObserveInteractor(
        getTargetScope(scope).getInstance(PermissionsReduxStore.class)
        );
  }
}
