/*
 * Gives Toothpick an unscoped way to build ScreenProvider: each annotation flag returns false and
 * getTargetScope hands back the caller's scope, so every createInstance call yields a new
 * provider.
 */
package com.jalveno.app.ui.feature.customtabs.ui;

import android.content.Context;

import com.jalveno.app.sdk.api.themes.ThemesFeature;
import com.jalveno.app.ui.feature.customtabs.ui.holders.SessionHolder;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds ScreenProvider with a SessionHolder, a ThemesFeature and an Android Context, each fetched
 * by class from scope.getInstance.
 */
final public class ScreenProvider__Factory implements Factory<ScreenProvider> {
  @Override
  final public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  final public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  final public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  final public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  final public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  final public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  final public ScreenProvider createInstance(Scope scope) {
    // The three lookups run in argument order; SessionHolder may be the same object given to
    // CustomTabsInitializer, depending on how it is bound.
    scope = getTargetScope(scope);
    return new ScreenProvider(scope.getInstance(SessionHolder.class), scope.getInstance(ThemesFeature.class), scope.getInstance(Context.class));
  }
}
