/*
 * Builds the bookmarks redux store from five collaborators looked up in the requesting scope: an
 * InitialStateInteractor, a ReduxCoroutineScope, a ListLoadInteractor, an IdsInteractor and the
 * SessionFeature. Resolving an interactor can itself run a further factory, so creating the store
 * can pull in repositories and dispatchers indirectly. All marker queries answer false.
 */
package com.jalveno.app.sdk.feature.news.bookmarks.impl.domain.redux;

import com.jalveno.app.sdk.api.reduxscope.ReduxCoroutineScope;
import com.jalveno.app.sdk.api.session.SessionFeature;
import com.jalveno.app.sdk.feature.news.bookmarks.impl.domain.IdsInteractor;
import com.jalveno.app.sdk.feature.news.bookmarks.impl.domain.InitialStateInteractor;
import com.jalveno.app.sdk.feature.news.bookmarks.impl.domain.ListLoadInteractor;

import toothpick.Factory;
import toothpick.Scope;

public final class NewsBookmarksReduxStore__Factory implements Factory<NewsBookmarksReduxStore> {
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public NewsBookmarksReduxStore createInstance(Scope scope) {
    // The five lookups run in the order written, and their results are cast and passed
    // positionally; the coroutine scope sits second, between the initial-state and list-load
    // interactors, so the lookup order must keep matching the constructor's parameter order.
    Scope targetScope = getTargetScope(scope);
    Object parentImpl = targetScope.getInstance(InitialStateInteractor.class);
    Object parentImpl_ = targetScope.getInstance(ReduxCoroutineScope.class);
    Object parentImpl__ = targetScope.getInstance(ListLoadInteractor.class);
    Object parentImpl___ = targetScope.getInstance(IdsInteractor.class);
    Object parentImpl____ = targetScope.getInstance(SessionFeature.class);
    return new NewsBookmarksReduxStore((InitialStateInteractor) parentImpl,
        (ReduxCoroutineScope) parentImpl_, (ListLoadInteractor) parentImpl__,
        (IdsInteractor) parentImpl___, (SessionFeature) parentImpl____);
  }

  /**
   * None of the releasable or singleton markers apply, so each of these queries returns false.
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
