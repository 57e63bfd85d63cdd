/*
 * Creates a PasswordChangeFeatureImpl for Toothpick around the PasswordChangeReduxStore resolved
 * in the requesting scope; the false has* flags mean the feature is unscoped and rebuilt per
 * request.
 */
package com.jalveno.app.feature.passwordchange;

import com.jalveno.app.feature.passwordchange.domain.redux.PasswordChangeReduxStore;

import toothpick.Factory;
import toothpick.Scope;

public final class PasswordChangeFeatureImpl__Factory implements Factory  {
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
  public PasswordChangeFeatureImpl createInstance(Scope scope) {
    Scope parentScope = getTargetScope(scope);
    @SuppressWarnings("unchecked")
    PasswordChangeReduxStore store = parentScope.getInstance(PasswordChangeReduxStore.class);
    return new PasswordChangeFeatureImpl(store);
  }

}
