/*
 * Builds a ListLoadInteractor by resolving a ListRepository and a Dispatchers from the requesting
 * scope and passing them to the constructor in that order. All five marker queries answer false.
 */
package com.jalveno.app.sdk.feature.news.bookmarks.impl.domain;

import com.jalveno.app.base.domain.dispatchers.Dispatchers;

import toothpick.Factory;
import toothpick.Scope;

public final class ListLoadInteractor__Factory implements Factory<ListLoadInteractor> {
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public ListLoadInteractor createInstance(Scope scope) {
    // The target scope is the caller's scope itself, so both collaborators come from the bindings
    // visible there.
    Scope targetScope = getTargetScope(scope);
    Object parentImpl = targetScope.getInstance(ListRepository.class);
    Object parentImpl_ = targetScope.getInstance(Dispatchers.class);
    return new ListLoadInteractor((ListRepository) parentImpl,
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
