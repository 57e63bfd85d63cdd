/*
 * Builds a SupportFlowViewModel for Toothpick, giving it the FlowRouter that the requesting scope
 * resolves. It reports no annotation flags and uses the scope passed in as its target.
 */
package com.jalveno.app.ui.feature.support.flow.ui;

import com.valsarex.system.navigation.FlowRouter;

import toothpick.Factory;
import toothpick.Scope;

public final class SupportFlowViewModel__Factory implements Factory {
  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public SupportFlowViewModel createInstance(Scope scope) {
    Scope parentScope = getTargetScope(scope);
    // The router comes from the requesting scope, so a view model built in a different scope may
    // be given a different router.
    FlowRouter router = parentScope.getInstance(FlowRouter.class);
    return new SupportFlowViewModel(router);
  }
}
