/*
 * Builds a BranchFeatureImpl from a Toothpick scope by fetching a BranchInteractor there and
 * passing it to the constructor. The target scope is the given scope, and all five annotation
 * queries return false.
 */
package com.jalveno.app.sdk.feature.branch;

import com.jalveno.app.sdk.feature.branch.domain.BranchInteractor;
import toothpick.Factory;
import toothpick.Scope;

public final class BranchFeatureImpl__Factory implements Factory<BranchFeatureImpl> {
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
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

  @Override
  public BranchFeatureImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The BranchInteractor lookup in turn needs its own dependencies in this scope.
    return new BranchFeatureImpl(targetScope.getInstance(BranchInteractor.class));
  }
}
