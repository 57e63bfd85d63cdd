/*
 * Supplies GetRegionFeatureImpl to Toothpick, wrapping the GetRegionInteractor found in the
 * requesting scope. All five annotation flags report false and getTargetScope returns the given
 * scope, so the feature has no singleton or scope lifetime of its own here.
 */
package com.jalveno.app.sdk.feature.getregion;

import com.jalveno.app.sdk.feature.getregion.domain.GetRegionInteractor;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("all")
public final class GetRegionFeatureImpl__Factory implements  Factory<GetRegionFeatureImpl> {
  @Override
  public GetRegionFeatureImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // A new feature object is built on each call, but the interactor it holds may be shared if its
    // binding in the scope is a singleton.
    return new GetRegionFeatureImpl(targetScope.getInstance(com.jalveno.app.sdk.feature.getregion.domain.GetRegionInteractor.class));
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
