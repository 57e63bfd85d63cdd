/*
 * Builds a ListApiProvider for Toothpick by fetching its single dependency, an ApiFactory, from
 * the requesting scope. Every marker query answers false, so no scope, singleton or releasable
 * marking is reported for the type.
 */
package com.jalveno.app.sdk.feature.news.bookmarks.impl.di;

import com.jalveno.app.base.data.api.ApiFactory;

import toothpick.Factory;
import toothpick.Scope;

public final class ListApiProvider__Factory implements Factory<ListApiProvider> {
  @Override
  public Scope getTargetScope(Scope scope) {
    // The target scope is the caller's own scope, so the ApiFactory comes from whatever is bound
    // there.
    return scope;
  }

  @Override
  public ListApiProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Object parentImpl = targetScope.getInstance(ApiFactory.class);
    return new ListApiProvider((ApiFactory) parentImpl);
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
