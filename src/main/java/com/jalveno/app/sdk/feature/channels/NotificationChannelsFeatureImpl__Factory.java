/*
 * Builds a NotificationChannelsFeatureImpl for Toothpick. On every createInstance call it looks up
 * a NotificationChannelsInteractor in the caller's scope and hands it to the constructor.
 */
package com.jalveno.app.sdk.feature.channels;

import com.jalveno.app.sdk.feature.channels.domain.NotificationChannelsInteractor;

import toothpick.Factory;
import toothpick.Scope;

public final class NotificationChannelsFeatureImpl__Factory implements Factory<NotificationChannelsFeatureImpl> {
  @Override
  public NotificationChannelsFeatureImpl createInstance(Scope scope) {
    NotificationChannelsInteractor notificationChannelsInteractor = getTargetScope(scope).getInstance(NotificationChannelsInteractor.class);
    return new NotificationChannelsFeatureImpl(notificationChannelsInteractor);
  }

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
   * All five annotation flags return false, so Toothpick treats the class as unscoped and not a
   * singleton. Unless a module binding says otherwise, each lookup that reaches this factory gets
   * a new object.
   */
  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
