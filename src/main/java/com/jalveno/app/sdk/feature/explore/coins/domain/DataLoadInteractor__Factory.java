/*
 * Supplies DataLoadInteractor instances to Toothpick: createInstance resolves the coins
 * repository, the FilterEventBus, the main filter feature and the redux coroutine scope, then
 * calls the constructor with them in that order.
 */
package com.jalveno.app.sdk.feature.explore.coins.domain;

import com.jalveno.app.sdk.api.explore.main.filter.ExploreMainFilterFeature;
import com.jalveno.app.sdk.api.reduxscope.ReduxCoroutineScope;

import toothpick.Factory;
import toothpick.Scope;

public final class DataLoadInteractor__Factory implements Factory<DataLoadInteractor> {
  @Override
  public DataLoadInteractor createInstance(Scope scope) {
    Scope scope_local = getTargetScope(scope);
    // If FilterEventBus is not bound directly, its own factory below is used and pulls
    // InitialStateInteractor and Dispatchers, so those must also resolve from this scope.
    return new DataLoadInteractor(
        scope_local.getInstance(ExploreCoinsRepository.class),
        scope_local.getInstance(FilterEventBus.class),
        scope_local.getInstance(ExploreMainFilterFeature.class),
        scope_local.getInstance(ReduxCoroutineScope.class)
    );
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
  public boolean hasProvidesSingletonAnnotation() {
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
}
