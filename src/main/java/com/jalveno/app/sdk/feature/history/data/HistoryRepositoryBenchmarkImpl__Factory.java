/*
 * Builds HistoryRepositoryBenchmarkImpl for Toothpick with only a Dispatchers instance from the
 * requesting scope. Every flag returns false and getTargetScope passes its argument through, so a
 * new repository is made on each call.
 */
package com.jalveno.app.sdk.feature.history.data;

import com.jalveno.app.base.domain.dispatchers.Dispatchers;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("all")
public final class HistoryRepositoryBenchmarkImpl__Factory implements  Factory<HistoryRepositoryBenchmarkImpl> {
  @Override
  public HistoryRepositoryBenchmarkImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // This variant takes no API or error handler, unlike HistoryRepositoryImpl; the dispatchers
    // are its only dependency.
    return new HistoryRepositoryBenchmarkImpl(targetScope.getInstance(com.jalveno.app.base.domain.dispatchers.Dispatchers.class));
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
