/*
 * Builds a DiEnvScope for Toothpick from a Context and a ConfigFeature looked up in the requesting
 * scope; every has* flag is false, so the class is treated as unscoped and not kept as a
 * singleton.
 */
package com.jalveno.app.di;

import android.content.Context;

import com.jalveno.app.sdk.api.config.ConfigFeature;

import toothpick.Factory;
import toothpick.Scope;

public final class DiEnvScope__Factory implements Factory  {
  @Override 
  public Scope getTargetScope(Scope scope) {
    // Returns the scope it is given, so dependencies resolve from whichever scope asked for the
    // instance, or from its parents.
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
  public DiEnvScope createInstance(Scope scope) {
    Scope parentScope = getTargetScope(scope);
    @SuppressWarnings("unchecked")
    Context context = parentScope.getInstance(Context.class);
    @SuppressWarnings("unchecked")
    ConfigFeature configFeature = parentScope.getInstance(ConfigFeature.class);
    return new DiEnvScope(context, configFeature);
  }

}
