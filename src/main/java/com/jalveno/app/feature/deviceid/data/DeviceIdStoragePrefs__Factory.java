/*
 * Makes a DeviceIdStoragePrefs for Toothpick from the Context bound in the requesting scope; no
 * scope, singleton or releasable flag is set, so each call yields a fresh object.
 */
package com.jalveno.app.feature.deviceid.data;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class DeviceIdStoragePrefs__Factory implements Factory  {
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
  public DeviceIdStoragePrefs createInstance(Scope scope) {
    // getTargetScope hands back the same scope, so the Context comes from the caller's scope or
    // one of its parents.
    Scope parentScope = getTargetScope(scope);
    @SuppressWarnings("unchecked")
    Context context = parentScope.getInstance(Context.class);
    return new DeviceIdStoragePrefs(context);
  }

}
