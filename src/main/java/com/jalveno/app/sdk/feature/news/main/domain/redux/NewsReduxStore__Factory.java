/*
 * Creates a NewsReduxStore for Toothpick. It asks the given scope for eight dependencies, one at a
 * time, and passes them to the store's constructor in that same order. The scope comes from
 * getTargetScope, which returns its argument unchanged, so every lookup is made against the
 * caller's scope. All five annotation checks return false, so this factory marks the store as
 * neither singleton, releasable nor scoped.
 */
package com.jalveno.app.sdk.feature.news.main.domain.redux;

import com.jalveno.app.sdk.api.auth.login.AuthLoginFeature;
import com.jalveno.app.sdk.api.explore.news.providers.ExploreNewsProvidersFeature;
import com.jalveno.app.sdk.api.languages.LanguagesFeature;
import com.jalveno.app.sdk.api.reduxscope.ReduxCoroutineScope;
import com.jalveno.app.sdk.api.session.SessionFeature;
import com.jalveno.app.sdk.feature.news.main.domain.DataLoadInteractor;
import com.jalveno.app.sdk.feature.news.main.domain.InitialStateInteractor;
import com.jalveno.app.sdk.feature.news.main.domain.ProvidersConfigInteractor;

import toothpick.Factory;
import toothpick.Scope;

public final class NewsReduxStore__Factory implements Factory<NewsReduxStore> {
  @Override
  public NewsReduxStore createInstance(Scope scope) {
    // Every lookup below goes through this variable, so a change to getTargetScope would redirect
    // all eight of them together.
    Scope targetScope = this.getTargetScope(scope);
    // Lookups run in constructor-parameter order. If one of them throws, creation stops before any
    // later dependency is requested.
    InitialStateInteractor initialStateInteractor = targetScope.getInstance(InitialStateInteractor.class);
    ReduxCoroutineScope reduxCoroutineScope = targetScope.getInstance(ReduxCoroutineScope.class);
    DataLoadInteractor dataLoadInteractor = targetScope.getInstance(DataLoadInteractor.class);
    ProvidersConfigInteractor providersConfigInteractor = targetScope.getInstance(ProvidersConfigInteractor.class);
    ExploreNewsProvidersFeature exploreNewsProvidersFeature = targetScope.getInstance(ExploreNewsProvidersFeature.class);
    SessionFeature sessionFeature = targetScope.getInstance(SessionFeature.class);
    AuthLoginFeature authLoginFeature = targetScope.getInstance(AuthLoginFeature.class);
    LanguagesFeature languagesFeature = targetScope.getInstance(LanguagesFeature.class);
    // The eight arguments all have different types, so putting two of them in the wrong order
    // would fail to compile rather than inject the wrong object.
    return new NewsReduxStore(initialStateInteractor, reduxCoroutineScope, dataLoadInteractor, providersConfigInteractor, exploreNewsProvidersFeature, sessionFeature, authLoginFeature, languagesFeature);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Returning the argument itself means this factory adds no scope of its own between the caller
    // and the lookups.
    return scope;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    // This and the four checks after it all report false, so no annotation is declared on the
    // created store.
    return false;
  }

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
}
