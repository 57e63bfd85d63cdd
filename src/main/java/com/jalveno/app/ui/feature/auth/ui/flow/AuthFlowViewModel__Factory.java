/*
 * Supplies AuthFlowViewModel to Toothpick, resolving its only dependency, a FlowRouter, from the
 * requesting scope. No annotation flag is set, so Toothpick is not told to scope the view model or
 * keep it as a singleton.
 */
package com.jalveno.app.ui.feature.auth.ui.flow;

import toothpick.Factory;
import toothpick.Scope;

public final class AuthFlowViewModel__Factory implements Factory<AuthFlowViewModel> {
  
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
  
  @Override
  public AuthFlowViewModel createInstance(Scope scope) {
    // getTargetScope returns its argument, so the router is looked up from the scope the caller
    // passed in.
    Scope targetScope = getTargetScope(scope);
    return new AuthFlowViewModel(targetScope.getInstance(com.valsarex.system.navigation.FlowRouter.class));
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
  
}
