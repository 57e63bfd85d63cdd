/*
 * Builds a DataLoadInteractor from three collaborators resolved in the requesting scope, a
 * NewsCoinRepository, the ExploreNewsProvidersFeature and Dispatchers, passed to the constructor
 * in that order. Every marker query answers false.
 */
package com.jalveno.app.sdk.feature.news.coin.domain;

import com.jalveno.app.base.domain.dispatchers.Dispatchers;
import com.jalveno.app.sdk.api.explore.news.providers.ExploreNewsProvidersFeature;

import toothpick.Factory;
import toothpick.Scope;

public final class DataLoadInteractor__Factory implements Factory<DataLoadInteractor> {
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public DataLoadInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The repository is requested by the NewsCoinRepository type, so whatever that type is bound
    // to in the scope is what the interactor receives.
    Object parentImpl = targetScope.getInstance(NewsCoinRepository.class);
    Object parentImpl_ = targetScope.getInstance(ExploreNewsProvidersFeature.class);
    Object parentImpl__ = targetScope.getInstance(Dispatchers.class);
    return new DataLoadInteractor((NewsCoinRepository) parentImpl,
        (ExploreNewsProvidersFeature) parentImpl_, (Dispatchers) parentImpl__);
  }

  /**
   * No scope, singleton or releasable marking is reported here.
   */
  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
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
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
