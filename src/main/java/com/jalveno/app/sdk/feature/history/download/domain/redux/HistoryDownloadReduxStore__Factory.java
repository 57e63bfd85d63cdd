/*
 * Assembles a HistoryDownloadReduxStore from three things found in the requesting scope: the
 * initial-state interactor, the data-load interactor and a ReduxCoroutineScope.
 */
package com.jalveno.app.sdk.feature.history.download.domain.redux;

import com.jalveno.app.sdk.api.reduxscope.ReduxCoroutineScope;
import com.jalveno.app.sdk.feature.history.download.domain.DataLoadInteractor;
import com.jalveno.app.sdk.feature.history.download.domain.InitialStateInteractor;

import toothpick.Factory;
import toothpick.Scope;

public final class HistoryDownloadReduxStore__Factory implements Factory {
   @Override
   public Scope getTargetScope(Scope scope) {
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
   public HistoryDownloadReduxStore createInstance(Scope scope) {
      // Lookups go through getTargetScope, which here is the caller's scope, so both interactors
      // and the coroutine scope come from the same scope that asked for the store.
      Scope targetScope = this.getTargetScope(scope);
      InitialStateInteractor initialStateInteractor = targetScope.getInstance(InitialStateInteractor.class);
      DataLoadInteractor dataLoadInteractor = targetScope.getInstance(DataLoadInteractor.class);
      ReduxCoroutineScope reduxCoroutineScope = targetScope.getInstance(ReduxCoroutineScope.class);
      // Arguments are passed in constructor order (initial state, data loading, then coroutine
      // scope), so a change to the store's constructor must be mirrored here.
      return new HistoryDownloadReduxStore(initialStateInteractor, dataLoadInteractor, reduxCoroutineScope);
   }
}
