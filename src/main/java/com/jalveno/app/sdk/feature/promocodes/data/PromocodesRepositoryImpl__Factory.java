/*
 * Creates a PromocodesRepositoryImpl for Toothpick. It resolves three dependencies from the
 * requesting scope: the promocodes API, the dispatchers and the critical error handler. It then
 * passes them to the constructor in that order. All annotation queries return false.
 */
package com.jalveno.app.sdk.feature.promocodes.data;

import com.jalveno.app.base.data.network.wrappers.CriticalErrorHandler;
import com.jalveno.app.base.domain.dispatchers.Dispatchers;
import com.jalveno.app.sdk.feature.promocodes.data.network.PromocodesApi;

import toothpick.Factory;
import toothpick.Scope;

public final class PromocodesRepositoryImpl__Factory implements Factory<PromocodesRepositoryImpl> {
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
  public PromocodesRepositoryImpl createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // Each lookup runs in the scope returned by getTargetScope, which is the caller's scope
    // unchanged, so bindings visible there decide which instances are used.
    PromocodesApi promocodesApi =  scope.getInstance(PromocodesApi.class);
    Dispatchers dispatchers =  scope.getInstance(Dispatchers.class);
    CriticalErrorHandler wrapper =  scope.getInstance(CriticalErrorHandler.class);
    // Argument order is API, dispatchers, handler; the promos repositories take handler before
    // dispatchers, so copying code between them needs care.
    return new PromocodesRepositoryImpl(promocodesApi, dispatchers, wrapper);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
