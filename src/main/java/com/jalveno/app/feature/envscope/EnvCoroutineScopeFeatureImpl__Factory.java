/*
 * Creates an EnvCoroutineScopeFeatureImpl for Toothpick and passes it the Dispatchers instance
 * bound in the requesting scope; the false has* flags leave it unscoped, so Toothpick builds a new
 * one per request.
 */
package com.jalveno.app.feature.envscope;

import com.jalveno.app.base.domain.dispatchers.Dispatchers;

import toothpick.Factory;
import toothpick.Scope;

public final class EnvCoroutineScopeFeatureImpl__Factory implements Factory  {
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
  public EnvCoroutineScopeFeatureImpl createInstance(Scope scope) {
    Scope parentScope = getTargetScope(scope);
    @SuppressWarnings("unchecked")
    Dispatchers dispatchers = parentScope.getInstance(Dispatchers.class);
    return new EnvCoroutineScopeFeatureImpl(dispatchers);
  }

}
