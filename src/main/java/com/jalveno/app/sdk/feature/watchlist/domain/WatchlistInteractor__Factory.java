/*
 * Assembles a WatchlistInteractor for Toothpick from ten dependencies taken out of the scope
 * passed to createInstance: two watchlist repositories, the session, auth and crypto-currency
 * features, the explore filter, a JobHolder, the app's Dispatchers and the environment coroutine
 * scope. Each lookup runs in turn, and the results go to the constructor by position. All six
 * annotation flags report false, so this factory asks Toothpick for no singleton, releasable or
 * scope handling.
 */
package com.jalveno.app.sdk.feature.watchlist.domain;

import com.jalveno.app.base.domain.dispatchers.Dispatchers;
import com.jalveno.app.sdk.api.auth.data.AuthDataFeature;
import com.jalveno.app.sdk.api.currencies.crypto.CryptoCurrenciesFeature;
import com.jalveno.app.sdk.api.currencies.crypto.data.CryptoCurrenciesDataFeature;
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope;
import com.jalveno.app.sdk.api.explore.main.filter.ExploreMainFilterFeature;
import com.jalveno.app.sdk.api.session.SessionFeature;
import com.jalveno.app.sdk.feature.watchlist.utils.JobHolder;

import toothpick.Factory;
import toothpick.Scope;

public final class WatchlistInteractor__Factory implements Factory {
  /**
   * Because the scope comes back as given, the interactor and all ten dependencies resolve from
   * whichever scope asked for it, not from a fixed ancestor.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public WatchlistInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Lookups run top to bottom, and if Toothpick cannot supply one dependency, creation stops
    // there and the constructor never runs.
    WatchlistLoadRepository parentScopeInstance0 = targetScope.getInstance(WatchlistLoadRepository.class);
    WatchlistStoreRepository parentScopeInstance1 = targetScope.getInstance(WatchlistStoreRepository.class);
    SessionFeature parentScopeInstance2 = targetScope.getInstance(SessionFeature.class);
    AuthDataFeature parentScopeInstance3 = targetScope.getInstance(AuthDataFeature.class);
    EnvCoroutineScope parentScopeInstance4 = targetScope.getInstance(EnvCoroutineScope.class);
    Dispatchers parentScopeInstance5 = targetScope.getInstance(Dispatchers.class);
    CryptoCurrenciesFeature parentScopeInstance6 = targetScope.getInstance(CryptoCurrenciesFeature.class);
    ExploreMainFilterFeature parentScopeInstance7 = targetScope.getInstance(ExploreMainFilterFeature.class);
    JobHolder parentScopeInstance8 = targetScope.getInstance(JobHolder.class);
    CryptoCurrenciesDataFeature parentScopeInstance9 = targetScope.getInstance(CryptoCurrenciesDataFeature.class);
    // The argument order must match the constructor's parameter order, slot 0 through slot 9 as
    // fetched above.
    return new WatchlistInteractor(
        parentScopeInstance0,
        parentScopeInstance1,
        parentScopeInstance2,
        parentScopeInstance3,
        parentScopeInstance4,
        parentScopeInstance5,
        parentScopeInstance6,
        parentScopeInstance7,
        parentScopeInstance8,
        parentScopeInstance9
    );
  }
}
