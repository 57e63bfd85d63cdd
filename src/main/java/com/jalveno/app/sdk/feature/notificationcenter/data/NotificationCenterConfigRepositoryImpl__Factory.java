/*
 * Creates a NotificationCenterConfigRepositoryImpl from the Android Context found in the caller's
 * scope. It reports no singleton, releasable or scope annotation, and getTargetScope leaves the
 * scope unchanged.
 */
package com.jalveno.app.sdk.feature.notificationcenter.data;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class NotificationCenterConfigRepositoryImpl__Factory implements Factory<NotificationCenterConfigRepositoryImpl> {
  @Override
  public NotificationCenterConfigRepositoryImpl createInstance(Scope scope) {
    Scope targetScope = this.getTargetScope(scope);
    // The assignment throws ClassCastException if the object returned for Context.class is not a
    // Context.
    Context context = targetScope.getInstance(Context.class);
    // The Context is the repository's only constructor argument.
    return new NotificationCenterConfigRepositoryImpl(context);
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
