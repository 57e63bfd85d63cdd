/*
 * Supplies the toothpick injector with UiNotificationsPermissionPromptFeatureImpl. createInstance
 * ignores the scope and returns a new object each time it is called.
 */
package com.jalveno.app.ui.feature.notificationspermissionprompt;

import toothpick.Factory;
import toothpick.Scope;

public final class UiNotificationsPermissionPromptFeatureImpl__Factory implements Factory {
  @Override
  public UiNotificationsPermissionPromptFeatureImpl createInstance(Scope scope) {
    return new UiNotificationsPermissionPromptFeatureImpl();
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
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

  /**
   * Returns the caller's scope unchanged, so the product is built in whatever scope requests it.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
