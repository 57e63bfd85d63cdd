/*
 * Builds GetRegionInteractor for Toothpick from a repository, dispatchers, a named log tag String
 * and an EnvCoroutineScope, all looked up in the requesting scope. The flags are all false and
 * getTargetScope returns its argument, so each call creates a new interactor.
 */
package com.jalveno.app.sdk.feature.getregion.domain;

import com.jalveno.app.base.domain.dispatchers.Dispatchers;
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("all")
public final class GetRegionInteractor__Factory implements  Factory<GetRegionInteractor> {
  @Override
  public GetRegionInteractor createInstance(Scope scope) {
    // Values are resolved in constructor order: GetRegionRepository, Dispatchers, the named
    // String, then EnvCoroutineScope; the repository is requested by its interface type, so the
    // scope must bind it to an implementation.
    Scope targetScope = getTargetScope(scope);
    // The String is looked up under the name
    // "com.jalveno.app.sdk.feature.getregion.di.LogTagName". Its binding must use exactly that
    // name, because an unnamed String binding is not used here.
    return new GetRegionInteractor(targetScope.getInstance(com.jalveno.app.sdk.feature.getregion.domain.GetRegionRepository.class),targetScope.getInstance(com.jalveno.app.base.domain.dispatchers.Dispatchers.class),targetScope.getInstance(java.lang.String.class, "com.jalveno.app.sdk.feature.getregion.di.LogTagName"),targetScope.getInstance(com.jalveno.app.sdk.api.envscope.EnvCoroutineScope.class));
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
  public boolean hasProvidesReleasableAnnotation() {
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
}
