/*
 * Creates DataLoadInteractor for Toothpick by resolving the news repository, the providers
 * feature, the providers config interactor and the dispatchers from the requesting scope. When
 * ProvidersConfigInteractor is not bound, resolving it runs that class's own factory, which in
 * turn pulls in the providers config repository, auth data and languages. All annotation flags are
 * false, so each request may yield a fresh interactor.
 */
package com.jalveno.app.sdk.feature.news.main.domain;

import com.jalveno.app.base.domain.dispatchers.Dispatchers;
import com.jalveno.app.sdk.api.explore.news.providers.ExploreNewsProvidersFeature;

import toothpick.Factory;
import toothpick.Scope;

public final class DataLoadInteractor__Factory implements Factory {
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
   public DataLoadInteractor createInstance(Scope scope) {
     Scope scope1 = getTargetScope(scope);
     // NewsRepository is requested by that type, so whichever class the scope binds to it is what
     // the interactor loads from.
     NewsRepository NewsRepository = scope1.getInstance(NewsRepository.class);
     ExploreNewsProvidersFeature ExploreNewsProvidersFeature = scope1.getInstance(ExploreNewsProvidersFeature.class);
     ProvidersConfigInteractor ProvidersConfigInteractor = scope1.getInstance(ProvidersConfigInteractor.class);
     Dispatchers Dispatchers = scope1.getInstance(Dispatchers.class);
     return new DataLoadInteractor(NewsRepository, ExploreNewsProvidersFeature, ProvidersConfigInteractor, Dispatchers);
  }
}
