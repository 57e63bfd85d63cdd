/*
 * Supplies the toothpick injector with UiNotificationCenterFeatureImpl. createInstance never reads
 * its scope argument and builds a new object on every call.
 */
package com.jalveno.app.ui.feature.notificationcenter;

import toothpick.Factory;
import toothpick.Scope;

public final class UiNotificationCenterFeatureImpl__Factory implements Factory {
  @Override
  public UiNotificationCenterFeatureImpl createInstance(Scope scope) {
    return new UiNotificationCenterFeatureImpl();
  }

  @Override
  public boolean hasSingletonAnnotation() {
    // These five false flags tell the injector the product carries no singleton, scope or
    // releasable marking.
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

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
