/*
 * Builds a ProvidersRepositoryImpl from a Toothpick scope. It fetches a ProvidersApi, a
 * CriticalErrorHandler and a Dispatchers from the given scope, in that order, and passes them to
 * the constructor. Every annotation query returns false.
 */
package com.jalveno.app.sdk.feature.buy.providers.data;

import com.jalveno.app.base.data.network.wrappers.CriticalErrorHandler;
import com.jalveno.app.base.domain.dispatchers.Dispatchers;
import com.jalveno.app.sdk.feature.buy.providers.data.network.ProvidersApi;

import toothpick.Factory;
import toothpick.Scope;

public final class ProvidersRepositoryImpl__Factory implements Factory<ProvidersRepositoryImpl> {
  @Override
  public ProvidersRepositoryImpl createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // All three dependencies must be bound or constructible in this scope; if any lookup fails, no
    // repository is made.
    ProvidersApi param1 = scope.getInstance(ProvidersApi.class);
    CriticalErrorHandler param2 = scope.getInstance(CriticalErrorHandler.class);
    Dispatchers param3 = scope.getInstance(Dispatchers.class);
    return new ProvidersRepositoryImpl(param1, param2, param3);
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
}
