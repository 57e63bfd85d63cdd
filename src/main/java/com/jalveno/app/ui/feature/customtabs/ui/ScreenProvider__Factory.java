package com.jalveno.app.ui.feature.customtabs.ui;

import android.content.Context;

import com.jalveno.app.sdk.api.themes.ThemesFeature;
import com.jalveno.app.ui.feature.customtabs.ui.holders.SessionHolder;

import mb0.a_2;
import mb0.h_2;

/**
 * Builds ScreenProvider with a SessionHolder, a ThemesFeature and an Android Context, each fetched
 * by class from scope.b.
 */
final public class ScreenProvider__Factory implements a_2 {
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
  final public h_2 getTargetScope(h_2 scope) {
    return scope;
  }

  @Override
  final public ScreenProvider createInstance(h_2 scope) {
    scope = getTargetScope(scope);
    // Argument order must follow the ScreenProvider constructor: session holder, themes, then
    // context.
    return new ScreenProvider((SessionHolder) scope.b(SessionHolder.class), (ThemesFeature) scope.b(ThemesFeature.class), (Context) scope.b(Context.class));
  }
}
