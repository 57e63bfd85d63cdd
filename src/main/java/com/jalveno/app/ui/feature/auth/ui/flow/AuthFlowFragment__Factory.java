/*
 * Creates AuthFlowFragment for Toothpick in two steps: plain construction with no arguments, then
 * field injection through the injector held in memberInjector. Every dependency of the fragment
 * therefore arrives through AuthFlowFragment__MemberInjector, which first runs another injector
 * and then fills the fragment's own fields.
 */
package com.jalveno.app.ui.feature.auth.ui.flow;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class AuthFlowFragment__Factory implements Factory<AuthFlowFragment> {
  /**
   * One injector is created per factory and reused for every fragment this factory builds.
   */
  private MemberInjector<AuthFlowFragment> memberInjector = new AuthFlowFragment__MemberInjector();
  
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
  
  @Override
  public AuthFlowFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    AuthFlowFragment instance = new AuthFlowFragment();
    // Injection finishes before the instance is returned, so a caller does not receive a fragment
    // whose injected fields are still unset.
    memberInjector.inject(instance, targetScope);
    return instance;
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
