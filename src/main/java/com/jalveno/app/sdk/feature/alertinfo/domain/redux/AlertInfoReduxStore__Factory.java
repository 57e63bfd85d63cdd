/*
 * Builds AlertInfoReduxStore from the initial-state interactor, the data-load interactor and a
 * redux coroutine scope, all looked up in the scope passed to createInstance. Both interactors
 * have their own factories in this package, so each request here builds them through those
 * factories unless the scope binds them differently. Every annotation flag is false.
 */
package com.jalveno.app.sdk.feature.alertinfo.domain.redux;

public final class AlertInfoReduxStore__Factory implements toothpick.Factory<com.jalveno.app.sdk.feature.alertinfo.domain.redux.AlertInfoReduxStore> {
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
  public com.jalveno.app.sdk.feature.alertinfo.domain.redux.AlertInfoReduxStore createInstance(toothpick.Scope scope) {
    com.jalveno.app.sdk.feature.alertinfo.domain.redux.AlertInfoReduxStore instance = null;
    // Arguments are evaluated left to right, so InitialStateInteractor is created before
    // DataLoadInteractor and its named String lookup.
    instance = new com.jalveno.app.sdk.feature.alertinfo.domain.redux.AlertInfoReduxStore((com.jalveno.app.sdk.feature.alertinfo.domain.InitialStateInteractor)getTargetScope(scope).getInstance((java.lang.Class)com.jalveno.app.sdk.feature.alertinfo.domain.InitialStateInteractor.class), (com.jalveno.app.sdk.feature.alertinfo.domain.DataLoadInteractor)getTargetScope(scope).getInstance((java.lang.Class)com.jalveno.app.sdk.feature.alertinfo.domain.DataLoadInteractor.class), (com.jalveno.app.sdk.api.reduxscope.ReduxCoroutineScope)getTargetScope(scope).getInstance((java.lang.Class)com.jalveno.app.sdk.api.reduxscope.ReduxCoroutineScope.class));
    return instance;
  }
}
