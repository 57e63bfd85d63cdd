/*
 * Creates an AddXDeviceIdInterceptor wrapping the DeviceIdFeature taken from the requesting scope.
 * No singleton or scope marking is reported, so the factory stores nothing between calls.
 */
package com.jalveno.app.base.data.network.interceptors;

import toothpick.Factory;
import toothpick.Scope;

public final class AddXDeviceIdInterceptor__Factory implements Factory {
  @Override
  public Scope getTargetScope(Scope targetScope) {
    return targetScope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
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

  @Override
  public AddXDeviceIdInterceptor createInstance(Scope scope) {
    Scope parentScope = getTargetScope(scope);
    // The feature is fetched with getInstance, not getLazy, so its binding must be resolvable at
    // the moment the interceptor is built.
    com.jalveno.app.sdk.api.deviceid.DeviceIdFeature deviceIdFeature = parentScope.getInstance(com.jalveno.app.sdk.api.deviceid.DeviceIdFeature.class);
    return new AddXDeviceIdInterceptor(deviceIdFeature);
  }
}
