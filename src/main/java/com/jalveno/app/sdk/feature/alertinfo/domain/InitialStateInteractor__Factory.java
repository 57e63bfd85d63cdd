/*
 * Creates InitialStateInteractor with its no-argument constructor, so createInstance never
 * consults the scope and cannot fail on a missing binding. All annotation flags return false, so
 * the factory asks for no scoping or reuse.
 */
package com.jalveno.app.sdk.feature.alertinfo.domain;

public final class InitialStateInteractor__Factory implements toothpick.Factory<com.jalveno.app.sdk.feature.alertinfo.domain.InitialStateInteractor> {
  @Override
  public toothpick.Scope getTargetScope(toothpick.Scope scope) {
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
  public com.jalveno.app.sdk.feature.alertinfo.domain.InitialStateInteractor createInstance(toothpick.Scope scope) {
    com.jalveno.app.sdk.feature.alertinfo.domain.InitialStateInteractor instance = null;
    // The scope parameter goes unused here because the constructor takes no dependencies.
    instance = new com.jalveno.app.sdk.feature.alertinfo.domain.InitialStateInteractor();
    return instance;
  }
}
