/*
 * Creates a SafepalRepositoryImpl for Toothpick. It resolves the Safepal API, the critical error
 * handler and the dispatchers from the requesting scope and passes them to the constructor. Every
 * annotation flag is false, so the factory adds no singleton or scope handling.
 */
package com.jalveno.app.sdk.feature.promos.data;

import com.jalveno.app.base.data.network.wrappers.CriticalErrorHandler;
import com.jalveno.app.base.domain.dispatchers.Dispatchers;
import com.jalveno.app.sdk.feature.promos.data.network.SafepalApi;

import toothpick.Factory;
import toothpick.Scope;

public final class SafepalRepositoryImpl__Factory implements Factory<SafepalRepositoryImpl> {
  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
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
  public SafepalRepositoryImpl createInstance(Scope scope) {
    scope = getTargetScope(scope);
    SafepalApi safepalApi =  scope.getInstance(SafepalApi.class);
    CriticalErrorHandler wrapper =  scope.getInstance(CriticalErrorHandler.class);
    Dispatchers dispatchers =  scope.getInstance(Dispatchers.class);
    // The arguments follow the constructor's order of API, handler, dispatchers, the same order
    // used by the referral promo repository.
    return new SafepalRepositoryImpl(safepalApi, wrapper, dispatchers
    );
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
