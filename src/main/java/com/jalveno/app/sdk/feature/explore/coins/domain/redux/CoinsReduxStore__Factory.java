/*
 * Assembles CoinsReduxStore, the top of the coins graph, from seven dependencies resolved in the
 * requesting scope: the data-state and filter event buses, the data load and initial state
 * interactors, the main filter feature, the watchlist feature and the redux coroutine scope.
 * Arguments are resolved left to right in constructor parameter order, so resolving the store also
 * triggers creation of the buses and interactors when they are not already bound.
 */
package com.jalveno.app.sdk.feature.explore.coins.domain.redux;

import com.jalveno.app.sdk.api.explore.main.filter.ExploreMainFilterFeature;
import com.jalveno.app.sdk.api.reduxscope.ReduxCoroutineScope;
import com.jalveno.app.sdk.feature.explore.coins.domain.CoinsDataStateEventBus;
import com.jalveno.app.sdk.feature.explore.coins.domain.DataLoadInteractor;
import com.jalveno.app.sdk.feature.explore.coins.domain.FilterEventBus;
import com.jalveno.app.sdk.feature.explore.coins.domain.InitialStateInteractor;
import com.jalveno.app.sdk.feature.explore.watchlist.api.WatchlistFeature;

import toothpick.Factory;
import toothpick.Scope;

public final class CoinsReduxStore__Factory implements Factory<CoinsReduxStore> {
  @Override
  public CoinsReduxStore createInstance(Scope scope) {
    Scope scope_local = getTargetScope(scope);
    // InitialStateInteractor is requested here directly and also by both event buses; with no
    // singleton flag on these factories, they share one object only if the scope binds it that
    // way.
    return new CoinsReduxStore(
        scope_local.getInstance(CoinsDataStateEventBus.class),
        scope_local.getInstance(FilterEventBus.class),
        scope_local.getInstance(DataLoadInteractor.class),
        scope_local.getInstance(InitialStateInteractor.class),
        scope_local.getInstance(ExploreMainFilterFeature.class),
        scope_local.getInstance(WatchlistFeature.class),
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
