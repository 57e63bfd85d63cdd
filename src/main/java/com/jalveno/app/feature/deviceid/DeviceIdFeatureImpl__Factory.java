/*
 * Supplies Toothpick with a DeviceIdFeatureImpl that wraps the DeviceIdRepository found in the
 * requesting scope; since every has* flag returns false, each createInstance call builds a new
 * object.
 */
package com.jalveno.app.feature.deviceid;

import com.jalveno.app.feature.deviceid.domain.DeviceIdRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class DeviceIdFeatureImpl__Factory implements Factory  {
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
  public DeviceIdFeatureImpl createInstance(Scope scope) {
    Scope parentScope = getTargetScope(scope);
    @SuppressWarnings("unchecked")
    DeviceIdRepository repository = parentScope.getInstance(DeviceIdRepository.class);
    return new DeviceIdFeatureImpl(repository);
  }

}
