/*
 * Constructs ExploreNewsFeatureImpl through Toothpick, handing it the news redux store and the
 * providers feature taken from the requesting scope. Because the flags all return false, nothing
 * marks the result as singleton or releasable, so Toothpick can call createInstance again for each
 * request.
 */
package com.jalveno.app.sdk.feature.news.main;

import com.jalveno.app.sdk.api.explore.news.providers.ExploreNewsProvidersFeature;
import com.jalveno.app.sdk.feature.news.main.domain.redux.NewsReduxStore;

import toothpick.Factory;
import toothpick.Scope;

public final class ExploreNewsFeatureImpl__Factory implements Factory {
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
   public ExploreNewsFeatureImpl createInstance(Scope scope) {
     Scope scope1 = getTargetScope(scope);
     // Both lookups go through the same resolved scope, so each gets whatever binding that scope
     // or its parents hold for the class.
     NewsReduxStore NewsReduxStore = scope1.getInstance(NewsReduxStore.class);
     ExploreNewsProvidersFeature ExploreNewsProvidersFeature = scope1.getInstance(ExploreNewsProvidersFeature.class);
     return new ExploreNewsFeatureImpl(NewsReduxStore, ExploreNewsProvidersFeature);
  }
}
