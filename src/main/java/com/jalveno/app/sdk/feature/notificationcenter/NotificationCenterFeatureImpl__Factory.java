/*
 * Builds a NotificationCenterFeatureImpl for Toothpick. It takes the notification-center redux
 * store, an activity-lifecycle interactor, the environment coroutine scope and the app-events
 * feature from the given scope and passes them to the constructor. getTargetScope returns the
 * scope passed in, so the caller's scope is where all four are looked up. Each annotation check
 * returns false, so the feature is declared neither singleton, releasable nor scoped.
 */
package com.jalveno.app.sdk.feature.notificationcenter;

import com.jalveno.app.sdk.api.appevents.AppEventsFeature;
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope;
import com.jalveno.app.sdk.feature.notificationcenter.domain.ActivityLifecycleObserveInteractor;
import com.jalveno.app.sdk.feature.notificationcenter.domain.redux.NotificationCenterReduxStore;

import toothpick.Factory;
import toothpick.Scope;

public final class NotificationCenterFeatureImpl__Factory implements Factory<NotificationCenterFeatureImpl> {
  @Override
  public NotificationCenterFeatureImpl createInstance(Scope scope) {
    Scope targetScope = this.getTargetScope(scope);
    // Each assignment throws ClassCastException if the object returned for that class is of another
    // type.
    NotificationCenterReduxStore notificationCenterReduxStore = targetScope.getInstance(NotificationCenterReduxStore.class);
    ActivityLifecycleObserveInteractor activityLifecycleObserveInteractor = targetScope.getInstance(ActivityLifecycleObserveInteractor.class);
    EnvCoroutineScope envCoroutineScope = targetScope.getInstance(EnvCoroutineScope.class);
    AppEventsFeature appEventsFeature = targetScope.getInstance(AppEventsFeature.class);
    // Arguments follow the lookup order. The redux store comes first, ahead of the interactor.
    return new NotificationCenterFeatureImpl(notificationCenterReduxStore, activityLifecycleObserveInteractor, envCoroutineScope, appEventsFeature);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Returning the argument keeps all four lookups in the caller's scope.
    return scope;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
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
  public boolean hasScopeAnnotation() {
    return false;
  }
}
