/*
 * Builds a DrareRaRepositoryImpl from four constructor arguments, all taken from the Toothpick
 * scope given to createInstance: a String bound under a qualifier name, the activity context
 * holder, the region feature and the environment coroutine scope.
 */
package com.jalveno.app.ui.feature.drarera.data;

import com.jalveno.app.base.presentation.ActivityContextHolder;
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope;
import com.jalveno.app.sdk.api.region.GetRegionFeature;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory for DrareRaRepositoryImpl. It resolves everything from the scope passed in and
 * caches nothing.
 */
public final class DrareRaRepositoryImpl__Factory implements Factory {
  @Override
  public DrareRaRepositoryImpl createInstance(final Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The String is looked up by its qualifier name, so an unnamed String binding will not satisfy
    // it. Arguments are passed by position, so their order must match the constructor.
    return new DrareRaRepositoryImpl(
        targetScope.getInstance(java.lang.String.class, "com.jalveno.app.ui.feature.drarera.di.LogTagName"),
        targetScope.getInstance(ActivityContextHolder.class),
        targetScope.getInstance(GetRegionFeature.class),
        targetScope.getInstance(EnvCoroutineScope.class)
        );
  }

  @Override
  public Scope getTargetScope(final Scope originalScope) {
    return originalScope;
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

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
