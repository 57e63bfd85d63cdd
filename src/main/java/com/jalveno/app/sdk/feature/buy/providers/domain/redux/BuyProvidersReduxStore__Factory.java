/*
 * Builds a BuyProvidersReduxStore from a Toothpick scope. It fetches a ProvidersLoadInteractor and
 * an EnvCoroutineScope from the given scope and passes them to the constructor. Every annotation
 * query returns false.
 */
package com.jalveno.app.sdk.feature.buy.providers.domain.redux;

import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope;
import com.jalveno.app.sdk.feature.buy.providers.domain.ProvidersLoadInteractor;

import toothpick.Factory;
import toothpick.Scope;

public final class BuyProvidersReduxStore__Factory implements Factory<BuyProvidersReduxStore> {
  @Override
  public BuyProvidersReduxStore createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // Resolving the interactor here also resolves its ProvidersRepository and Dispatchers in the
    // same scope.
    ProvidersLoadInteractor param1 = scope.getInstance(ProvidersLoadInteractor.class);
    EnvCoroutineScope param2 = scope.getInstance(EnvCoroutineScope.class);
    return new BuyProvidersReduxStore(param1, param2);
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
