/*
 * Builds a NewsCoinReduxStore for Toothpick by pulling its five collaborators out of the
 * requesting scope and passing them to the constructor. Every annotation flag reports false, so
 * Toothpick treats the store as unscoped and not releasable, and getTargetScope hands back the
 * scope it was given. createInstance is the only method that does real work.
 */
package com.jalveno.app.sdk.feature.news.coin.domain.redux;

import com.jalveno.app.base.domain.dispatchers.Dispatchers;
import com.jalveno.app.sdk.api.explore.news.providers.ExploreNewsProvidersFeature;
import com.jalveno.app.sdk.api.languages.LanguagesFeature;
import com.jalveno.app.sdk.feature.news.coin.domain.DataLoadInteractor;
import com.jalveno.app.sdk.feature.news.coin.domain.InitialStateInteractor;

import toothpick.Factory;
import toothpick.Scope;

public final class NewsCoinReduxStore__Factory implements Factory {
  @java.lang.Override
   public boolean hasSingletonAnnotation() {
    return false;
  }

  @java.lang.Override
   public boolean hasReleasableAnnotation() {
    return false;
  }

  @java.lang.Override
   public boolean hasScopeAnnotation() {
    return false;
  }

  @java.lang.Override
   public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @java.lang.Override
   public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @java.lang.Override
   public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @java.lang.Override
   public NewsCoinReduxStore createInstance(Scope scope) {
     // Resolving against the scope the request arrived on keeps the store's dependencies inside
     // the caller's scope tree.
     Scope scope1 = getTargetScope(scope);
     Dispatchers Dispatchers = scope1.getInstance(Dispatchers.class);
     InitialStateInteractor InitialStateInteractor = scope1.getInstance(InitialStateInteractor.class);
     DataLoadInteractor DataLoadInteractor = scope1.getInstance(DataLoadInteractor.class);
     LanguagesFeature LanguagesFeature = scope1.getInstance(LanguagesFeature.class);
     ExploreNewsProvidersFeature ExploreNewsProvidersFeature = scope1.getInstance(ExploreNewsProvidersFeature.class);
     // Arguments follow the lookup order above; if any lookup throws, the constructor is never
     // reached.
     return new NewsCoinReduxStore(Dispatchers, InitialStateInteractor, DataLoadInteractor, LanguagesFeature, ExploreNewsProvidersFeature);
  }
}
