/*
 * Builds ExploreNewsCoinFeatureImpl from a NewsCoinReduxStore and the ExploreNewsProvidersFeature,
 * both resolved from the scope that requests the feature. Every marker query answers false.
 */
package com.jalveno.app.sdk.feature.news.coin;

import com.jalveno.app.sdk.api.explore.news.providers.ExploreNewsProvidersFeature;
import com.jalveno.app.sdk.feature.news.coin.domain.redux.NewsCoinReduxStore;

import toothpick.Factory;
import toothpick.Scope;

public final class ExploreNewsCoinFeatureImpl__Factory implements Factory<ExploreNewsCoinFeatureImpl> {
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public ExploreNewsCoinFeatureImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The store is resolved first and becomes the first constructor argument, and the providers
    // feature second; resolving the store can in turn build its own dependencies.
    Object parentImpl = targetScope.getInstance(NewsCoinReduxStore.class);
    Object parentImpl_ = targetScope.getInstance(ExploreNewsProvidersFeature.class);
    return new ExploreNewsCoinFeatureImpl((NewsCoinReduxStore) parentImpl,
        (ExploreNewsProvidersFeature) parentImpl_);
  }

  /**
   * No scope, singleton or releasable marking is reported for the feature.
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
