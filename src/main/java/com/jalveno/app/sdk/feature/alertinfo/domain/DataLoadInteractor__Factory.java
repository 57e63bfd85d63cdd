/*
 * Builds DataLoadInteractor from a named log-tag String, the AlertInfoRepository and the
 * dispatchers, all resolved in the scope passed to createInstance. The repository is requested by
 * its AlertInfoRepository type, so the scope must map that type to a concrete class.
 * AlertInfoReduxStore's factory requests this interactor, so a failed lookup here also stops the
 * store from being created.
 */
package com.jalveno.app.sdk.feature.alertinfo.domain;

public final class DataLoadInteractor__Factory implements toothpick.Factory<com.jalveno.app.sdk.feature.alertinfo.domain.DataLoadInteractor> {
  /**
   * Returning the given scope means the named String must be bound there or in one of its parent
   * scopes.
   */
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
  public com.jalveno.app.sdk.feature.alertinfo.domain.DataLoadInteractor createInstance(toothpick.Scope scope) {
    com.jalveno.app.sdk.feature.alertinfo.domain.DataLoadInteractor instance = null;
    // Strings cannot be told apart by type, so the log tag is fetched under the name
    // "com.jalveno.app.sdk.feature.alertinfo.di.LogTagName". That binding is separate from the
    // AlertId string. AlertInfoRepository and Dispatchers follow in constructor order.
    instance = new com.jalveno.app.sdk.feature.alertinfo.domain.DataLoadInteractor((java.lang.String)getTargetScope(scope).getInstance((java.lang.Class)java.lang.String.class, "com.jalveno.app.sdk.feature.alertinfo.di.LogTagName"), (com.jalveno.app.sdk.feature.alertinfo.domain.AlertInfoRepository)getTargetScope(scope).getInstance((java.lang.Class)com.jalveno.app.sdk.feature.alertinfo.domain.AlertInfoRepository.class), (com.jalveno.app.base.domain.dispatchers.Dispatchers)getTargetScope(scope).getInstance((java.lang.Class)com.jalveno.app.base.domain.dispatchers.Dispatchers.class));
    return instance;
  }
}
