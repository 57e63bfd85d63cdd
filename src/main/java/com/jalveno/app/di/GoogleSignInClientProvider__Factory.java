/*
 * Creates a GoogleSignInClientProvider for Toothpick and hands it the Context bound in the
 * requesting scope; all annotation flags are false, so no instance is cached by scope or as a
 * singleton.
 */
package com.jalveno.app.di;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class GoogleSignInClientProvider__Factory implements Factory  {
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
  public GoogleSignInClientProvider createInstance(Scope scope) {
    Scope parentScope = getTargetScope(scope);
    // A missing Context binding makes this lookup fail, so construction never starts.
    @SuppressWarnings("unchecked")
    Context context = parentScope.getInstance(Context.class);
    return new GoogleSignInClientProvider(context);
  }

}
