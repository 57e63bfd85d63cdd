/*
 * Builds GetRegionRepositoryImpl for Toothpick from four dependencies found in the requesting
 * scope: the network API, the app events feature, the dispatchers and the critical error handler.
 * Every lifetime flag is false and no other scope is chosen, so each createInstance call returns a
 * fresh repository tied to the caller's scope.
 */
package com.jalveno.app.sdk.feature.getregion.data;

import com.jalveno.app.base.data.network.wrappers.CriticalErrorHandler;
import com.jalveno.app.base.domain.dispatchers.Dispatchers;
import com.jalveno.app.sdk.api.appevents.AppEventsFeature;
import com.jalveno.app.sdk.feature.getregion.data.network.GetRegionApi;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("all")
public final class GetRegionRepositoryImpl__Factory implements  Factory<GetRegionRepositoryImpl> {
  @Override
  public GetRegionRepositoryImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Arguments are read in the constructor's order (GetRegionApi, AppEventsFeature, Dispatchers,
    // CriticalErrorHandler); reordering them here would only compile if the constructor changed to
    // match.
    return new GetRegionRepositoryImpl(targetScope.getInstance(com.jalveno.app.sdk.feature.getregion.data.network.GetRegionApi.class),targetScope.getInstance(com.jalveno.app.sdk.api.appevents.AppEventsFeature.class),targetScope.getInstance(com.jalveno.app.base.domain.dispatchers.Dispatchers.class),targetScope.getInstance(com.jalveno.app.base.data.network.wrappers.CriticalErrorHandler.class));
  }

  @Override
  public boolean hasReleasableAnnotation() {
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
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  /**
   * Lookups stay in the scope that made the request, so a child scope's bindings win over its
   * parents'.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
