package com.jalveno.app.sdk.feature.explore.main.data;

import android.content.Context;

import com.squareup.moshi.Moshi;

import toothpick.Factory;
import toothpick.Scope;

public final class ExploreRepositoryBenchmarkImpl__Factory implements Factory<ExploreRepositoryBenchmarkImpl> {
  @Override
  public ExploreRepositoryBenchmarkImpl createInstance(Scope scope) {
    Scope scope_local = getTargetScope(scope);
    // Both Moshi and Context must be bound in the requesting scope. No singleton flag is
    // set, so each injection creates a separate instance.
    return new ExploreRepositoryBenchmarkImpl(
        scope_local.getInstance(Moshi.class),
        scope_local.getInstance(Context.class)
    );
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
