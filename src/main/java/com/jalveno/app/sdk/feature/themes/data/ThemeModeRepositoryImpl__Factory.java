/*
 * Creates a ThemeModeRepositoryImpl for Toothpick from the Context and the ActivityContextHolder
 * found in the requesting scope.
 */
package com.jalveno.app.sdk.feature.themes.data;

import android.content.Context;

import com.jalveno.app.base.presentation.ActivityContextHolder;

import toothpick.Factory;
import toothpick.Scope;

public final class ThemeModeRepositoryImpl__Factory implements Factory {
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public com.jalveno.app.sdk.feature.themes.data.ThemeModeRepositoryImpl createInstance(Scope scope) {
    // Resolution uses the caller's scope, because getTargetScope returns it unchanged.
    scope = getTargetScope(scope);
    Context context = scope.getInstance(Context.class);
    // Both Context and ActivityContextHolder must be resolvable from the scope, and the repository
    // receives them in that order.
    ActivityContextHolder holder = scope.getInstance(ActivityContextHolder.class);
    return new ThemeModeRepositoryImpl(context, holder);
  }
}
