/*
 * Lets Toothpick build a SignUpUiEventsProvider through its no-argument constructor, so nothing is
 * read from the scope it is given.
 */
package com.jalveno.app.ui.feature.auth.ui.signup;

import toothpick.Factory;
import toothpick.Scope;

public final class SignUpUiEventsProvider__Factory implements Factory{
  @Override
  public SignUpUiEventsProvider createInstance(Scope scope) {
    return new SignUpUiEventsProvider();
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation(){
     // Each flag method returns false, reporting to Toothpick that the class carries no
     // releasable, singleton or scope annotation.
     return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation(){
     return false;
  }

  @Override
  public boolean hasSingletonAnnotation(){
     return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation(){
     return false;
  }

  @Override
  public boolean hasScopeAnnotation(){
     return false;
  }

}
