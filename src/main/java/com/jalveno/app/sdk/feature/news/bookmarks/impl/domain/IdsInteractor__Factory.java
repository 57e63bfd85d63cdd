/*
 * Builds an IdsInteractor by resolving an IdsRepository and a Dispatchers from the requesting
 * scope and handing them to the constructor in that order. All marker queries answer false.
 */
package com.jalveno.app.sdk.feature.news.bookmarks.impl.domain;

import com.jalveno.app.base.domain.dispatchers.Dispatchers;

import toothpick.Factory;
import toothpick.Scope;

public final class IdsInteractor__Factory implements Factory<IdsInteractor> {
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public IdsInteractor createInstance(Scope scope) {
    // Both lookups go through the caller's own scope, so the bindings visible there decide which
    // repository and dispatchers the interactor gets.
    Scope targetScope = getTargetScope(scope);
    Object parentImpl = targetScope.getInstance(IdsRepository.class);
    Object parentImpl_ = targetScope.getInstance(Dispatchers.class);
    return new IdsInteractor((IdsRepository) parentImpl,
        (Dispatchers) parentImpl_);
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

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
