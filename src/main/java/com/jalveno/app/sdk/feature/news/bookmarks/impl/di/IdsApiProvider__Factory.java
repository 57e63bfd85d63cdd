/*
 * Builds an IdsApiProvider for Toothpick by fetching its single dependency, an ApiFactory, from
 * the scope that asks for it. All five marker queries answer false, so the type is reported as
 * having no scope, singleton or releasable marking.
 */
package com.jalveno.app.sdk.feature.news.bookmarks.impl.di;

import com.jalveno.app.base.data.api.ApiFactory;

import toothpick.Factory;
import toothpick.Scope;

public final class IdsApiProvider__Factory implements Factory<IdsApiProvider> {
  @Override
  public Scope getTargetScope(Scope scope) {
    // Returning the given scope unchanged means the instance is built in whichever scope requested
    // it.
    return scope;
  }

  @Override
  public IdsApiProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Object parentImpl = targetScope.getInstance(ApiFactory.class);
    return new IdsApiProvider((ApiFactory) parentImpl);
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
