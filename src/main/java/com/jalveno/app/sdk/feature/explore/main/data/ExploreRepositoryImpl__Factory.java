/*
 * Builds ExploreRepositoryImpl from a named log tag string, the ExploreApi, a
 * CriticalErrorHandler, the Dispatchers wrapper and the crypto currencies feature, all resolved
 * from the requesting scope in constructor order.
 */
package com.jalveno.app.sdk.feature.explore.main.data;

import com.jalveno.app.base.data.network.wrappers.CriticalErrorHandler;
import com.jalveno.app.base.domain.dispatchers.Dispatchers;
import com.jalveno.app.sdk.api.currencies.crypto.CryptoCurrenciesFeature;
import com.jalveno.app.sdk.feature.explore.main.data.network.ExploreApi;

import toothpick.Factory;
import toothpick.Scope;

public final class ExploreRepositoryImpl__Factory implements Factory<ExploreRepositoryImpl> {
  @Override
  public ExploreRepositoryImpl createInstance(Scope scope) {
    Scope scope_local = getTargetScope(scope);
    return new ExploreRepositoryImpl(
        scope_local.getInstance(String.class, "com.jalveno.app.sdk.feature.explore.main.di.LogTagName"),
        scope_local.getInstance(ExploreApi.class),
        scope_local.getInstance(CriticalErrorHandler.class),
        scope_local.getInstance(Dispatchers.class),
        scope_local.getInstance(CryptoCurrenciesFeature.class)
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
