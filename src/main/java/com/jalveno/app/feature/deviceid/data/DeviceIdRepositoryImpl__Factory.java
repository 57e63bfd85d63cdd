/*
 * Assembles a DeviceIdRepositoryImpl for Toothpick from three dependencies resolved in the
 * requesting scope: the DeviceIdStorage, the AppEventsFeature and the Context. The has* flags are
 * all false, so Toothpick does not cache the result as a scoped or singleton instance.
 */
package com.jalveno.app.feature.deviceid.data;

import android.content.Context;

import com.jalveno.app.sdk.api.appevents.AppEventsFeature;

import toothpick.Factory;
import toothpick.Scope;

public final class DeviceIdRepositoryImpl__Factory implements Factory  {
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

  @Override 
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override 
  public DeviceIdRepositoryImpl createInstance(Scope scope) {
    Scope parentScope = getTargetScope(scope);
    @SuppressWarnings("unchecked")
    DeviceIdStorage storage = parentScope.getInstance(DeviceIdStorage.class);
    @SuppressWarnings("unchecked")
    AppEventsFeature appEventsFeature = parentScope.getInstance(AppEventsFeature.class);
    @SuppressWarnings("unchecked")
    Context context = parentScope.getInstance(Context.class);
    // Argument order must match the constructor's parameters; all three lookups finish before it
    // is called, so a missing binding fails at its lookup, not inside the repository.
    return new DeviceIdRepositoryImpl(storage, appEventsFeature, context);
  }

}
