/*
 * Creates PasswordChangeReduxStore for Toothpick from a PasswordChangeInteractor and an
 * EnvCoroutineScope, both taken from the scope that asked for the store, so one request for the
 * store can also build the interactor through its own factory.
 */
package com.jalveno.app.feature.passwordchange.domain.redux;

import com.jalveno.app.feature.passwordchange.domain.PasswordChangeInteractor;
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope;

import toothpick.Factory;
import toothpick.Scope;

public final class PasswordChangeReduxStore__Factory implements Factory<PasswordChangeReduxStore> {
  @Override
  public PasswordChangeReduxStore createInstance(Scope scope) {
    scope = getTargetScope(scope);
    PasswordChangeInteractor param1 = scope.getInstance(PasswordChangeInteractor.class);
    EnvCoroutineScope param2 = scope.getInstance(EnvCoroutineScope.class);
    return new PasswordChangeReduxStore(param1, param2);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * This flag and the other flags are all false, so nothing here marks the store as scoped or
   * singleton; whether one store is shared depends on how the scope binds it.
   */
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
