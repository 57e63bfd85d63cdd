/*
 * Builds ReduxCoroutineScopeProvider objects for Toothpick and pulls their single dependency, a
 * ReduxCoroutineScopeFeature, from the scope that asked for the instance. createInstance first
 * passes that scope through getTargetScope, which returns it unchanged, so the lookup starts in
 * the requesting scope itself.
 */
package com.jalveno.app.feature.reduxscope.di;

import com.jalveno.app.sdk.api.reduxscope.ReduxCoroutineScopeFeature;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class ReduxCoroutineScopeProvider__Factory implements Factory<ReduxCoroutineScopeProvider> {
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * These five annotation flags all report false, so this factory marks its result as neither a
   * singleton nor releasable and ties it to no named scope.
   */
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
  public ReduxCoroutineScopeProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ReduxCoroutineScopeProvider reduxCoroutineScopeProvider =
        new ReduxCoroutineScopeProvider(targetScope.getInstance(ReduxCoroutineScopeFeature.class));
    return reduxCoroutineScopeProvider;
  }
}
