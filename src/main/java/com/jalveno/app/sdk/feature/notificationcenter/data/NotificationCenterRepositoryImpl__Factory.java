/*
 * Builds a NotificationCenterRepositoryImpl by looking up the notification-center network API, the
 * dispatchers and the critical-error handler in the caller's scope. getTargetScope returns that
 * scope unchanged. All five annotation checks return false, so the repository is declared neither
 * singleton, releasable nor scoped.
 */
package com.jalveno.app.sdk.feature.notificationcenter.data;

import com.jalveno.app.base.data.network.wrappers.CriticalErrorHandler;
import com.jalveno.app.base.domain.dispatchers.Dispatchers;
import com.jalveno.app.sdk.feature.notificationcenter.data.network.NotificationCenterApi;

import toothpick.Factory;
import toothpick.Scope;

public final class NotificationCenterRepositoryImpl__Factory implements Factory<NotificationCenterRepositoryImpl> {
  @Override
  public NotificationCenterRepositoryImpl createInstance(Scope scope) {
    Scope targetScope = this.getTargetScope(scope);
    NotificationCenterApi notificationCenterApi = targetScope.getInstance(NotificationCenterApi.class);
    Dispatchers dispatchers = targetScope.getInstance(Dispatchers.class);
    CriticalErrorHandler criticalErrorHandler = targetScope.getInstance(CriticalErrorHandler.class);
    // Here the constructor takes the dispatchers before the error handler, the reverse of
    // NewsProvidersRepositoryImpl. The two types differ, so a swap would not compile.
    return new NotificationCenterRepositoryImpl(notificationCenterApi, dispatchers, criticalErrorHandler);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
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
