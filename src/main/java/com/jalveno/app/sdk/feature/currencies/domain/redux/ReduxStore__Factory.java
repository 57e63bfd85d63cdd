/*
 * Toothpick factory that builds the currencies ReduxStore from the scope's
 * FiatCurrenciesInteractor and EnvCoroutineScope. No annotation flag is set and the target scope
 * is the one passed in, so the factory requests no singleton caching itself.
 */
package com.jalveno.app.sdk.feature.currencies.domain.redux;

import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope;
import com.jalveno.app.sdk.feature.currencies.domain.FiatCurrenciesInteractor;

import toothpick.Factory;
import toothpick.Scope;

public final class ReduxStore__Factory implements Factory<ReduxStore> {
  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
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
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public ReduxStore createInstance(Scope scope) {
    scope = getTargetScope(scope);
    FiatCurrenciesInteractor fiatCurrenciesInteractor = scope.getInstance(FiatCurrenciesInteractor.class);
    // The coroutine scope is not created here; the store gets whichever EnvCoroutineScope the
    // scope chain provides.
    EnvCoroutineScope envCoroutineScope = scope.getInstance(EnvCoroutineScope.class);
    return new ReduxStore(fiatCurrenciesInteractor, envCoroutineScope);
  }
}
