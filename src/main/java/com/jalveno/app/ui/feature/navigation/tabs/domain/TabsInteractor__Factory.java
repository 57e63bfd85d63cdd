/*
 * Toothpick factory that creates a new TabsInteractor on each call and hands it the
 * EnvCoroutineScope found in the scope passed to createInstance.
 */
package com.jalveno.app.ui.feature.navigation.tabs.domain;

import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope;

import toothpick.Factory;
import toothpick.Scope;

public final class TabsInteractor__Factory implements Factory {
  @Override
  public TabsInteractor createInstance(final Scope scope) {
    Scope targetScope = getTargetScope(scope);
    return new TabsInteractor(
        targetScope.getInstance(EnvCoroutineScope.class)
        );
  }

  /**
   * The target scope is the original one, and no singleton or scope flag is set. So this factory
   * never shares instances.
   */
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
