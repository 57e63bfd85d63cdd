/*
 * Builds HistoryRepositoryProvider for Toothpick from two values found through the requesting
 * scope: a PrimitiveWrapper bound under a string name, and a Scope instance.
 */
package com.jalveno.app.features.exchange.di;

import com.valsarex.system.toothpick.PrimitiveWrapper;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class HistoryRepositoryProvider__Factory implements Factory<HistoryRepositoryProvider> {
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
  public HistoryRepositoryProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The PrimitiveWrapper lookup uses the named binding
    // "com.jalveno.app.features.exchange.di.IsBenchmarkBuild", so an unnamed PrimitiveWrapper
    // binding would not satisfy it. The second argument passes the provider whatever Scope
    // targetScope resolves for that type.
    HistoryRepositoryProvider historyRepositoryProvider =
        new HistoryRepositoryProvider(targetScope.getInstance(PrimitiveWrapper.class, "com.jalveno.app.features.exchange.di.IsBenchmarkBuild"),targetScope.getInstance(Scope.class));
    return historyRepositoryProvider;
  }
}
