/*
 * Builds a ProvidersLoadInteractor from a Toothpick scope. It fetches a ProvidersRepository and a
 * Dispatchers from the given scope and passes them to the constructor. Each annotation query
 * returns false.
 */
package com.jalveno.app.sdk.feature.buy.providers.domain;

import com.jalveno.app.base.domain.dispatchers.Dispatchers;

import toothpick.Factory;
import toothpick.Scope;

public final class ProvidersLoadInteractor__Factory implements Factory<ProvidersLoadInteractor> {
  @Override
  public ProvidersLoadInteractor createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // ProvidersRepository is requested by type, so the interactor gets whatever this scope binds
    // to it.
    ProvidersRepository param1 = scope.getInstance(ProvidersRepository.class);
    Dispatchers param2 = scope.getInstance(Dispatchers.class);
    return new ProvidersLoadInteractor(param1, param2);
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
