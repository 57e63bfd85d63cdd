/*
 * Produces an EnvCoroutineScopeProvider for Toothpick from the EnvCoroutineScopeFeature available
 * in the requesting scope; all has* flags are false, so nothing is held as a scoped or singleton
 * instance.
 */
package com.jalveno.app.feature.envscope.di;

import com.jalveno.app.sdk.api.envscope.EnvCoroutineScopeFeature;

import toothpick.Factory;
import toothpick.Scope;

public final class EnvCoroutineScopeProvider__Factory implements Factory  {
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
  public EnvCoroutineScopeProvider createInstance(Scope scope) {
    Scope parentScope = getTargetScope(scope);
    @SuppressWarnings("unchecked")
    EnvCoroutineScopeFeature scopeFeature = parentScope.getInstance(EnvCoroutineScopeFeature.class);
    return new EnvCoroutineScopeProvider(scopeFeature);
  }

}
