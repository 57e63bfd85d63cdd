/*
 * Builds a JoinSafepalPromoInteractor for Toothpick from the same three dependencies as the
 * participation-status interactor: the promos log tag, a SafepalRepository and Dispatchers, all
 * taken from the requesting scope. With every annotation flag false, the instance is neither
 * cached nor tied to a scope.
 */
package com.jalveno.app.sdk.feature.promos.domain;

import com.jalveno.app.base.domain.dispatchers.Dispatchers;

import toothpick.Factory;
import toothpick.Scope;

public final class JoinSafepalPromoInteractor__Factory implements Factory<JoinSafepalPromoInteractor> {
  @Override
  public JoinSafepalPromoInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    String logTag = targetScope.getInstance(String.class, "com.jalveno.app.sdk.feature.promos.di.LogTagName");
    SafepalRepository safepalRepository = targetScope.getInstance(SafepalRepository.class);
    Dispatchers dispatchers = targetScope.getInstance(Dispatchers.class);
    return new JoinSafepalPromoInteractor(logTag, safepalRepository, dispatchers);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Returning the given scope means dependencies resolve from wherever the interactor was
    // requested, not from a fixed ancestor scope.
    return scope;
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
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
