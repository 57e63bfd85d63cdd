/*
 * Supplies JalvenoApiProvider instances to Toothpick and builds each one around an ApiFactory
 * looked up in the scope that requested it.
 */
package com.jalveno.app.features.api.base;

import com.jalveno.app.base.data.api.ApiFactory;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds JalvenoApiProvider with no singleton, releasable or scope annotation declared.
 */
@SuppressWarnings("ALL")
public final class JalvenoApiProvider__Factory implements Factory<JalvenoApiProvider> {
  /**
   * Because the incoming scope comes back unchanged, the instance is created where it was
   * requested, and createInstance relies on this for its ApiFactory lookup.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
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
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  @SuppressWarnings("CyclomaticComplexity")
  public JalvenoApiProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Each call constructs a new provider, and this factory keeps no reference to any earlier one.
    JalvenoApiProvider jalvenoApiProvider =
        new JalvenoApiProvider(targetScope.getInstance(ApiFactory.class));
    return jalvenoApiProvider;
  }
}
