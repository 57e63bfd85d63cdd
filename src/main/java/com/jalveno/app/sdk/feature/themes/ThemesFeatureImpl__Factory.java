/*
 * Assembles a ThemesFeatureImpl for Toothpick from a CurrentThemeInteractor and a
 * ThemeModeInteractor, both resolved in the requesting scope.
 */
package com.jalveno.app.sdk.feature.themes;

import com.jalveno.app.sdk.feature.themes.domain.CurrentThemeInteractor;
import com.jalveno.app.sdk.feature.themes.domain.ThemeModeInteractor;

import toothpick.Factory;
import toothpick.Scope;

public final class ThemesFeatureImpl__Factory implements Factory {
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

  @Override public com.jalveno.app.sdk.feature.themes.ThemesFeatureImpl createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // If these types are not bound explicitly, Toothpick builds them through
    // CurrentThemeInteractor__Factory and ThemeModeInteractor__Factory, and each of those asks the
    // scope for a ThemeModeRepository.
    CurrentThemeInteractor currentThemeInteractor = scope.getInstance(CurrentThemeInteractor.class);
    ThemeModeInteractor themeModeInteractor = scope.getInstance(ThemeModeInteractor.class);
    // Arguments follow the constructor's parameter order, with the current-theme interactor first
    // and the theme-mode interactor second.
    return new ThemesFeatureImpl(currentThemeInteractor, themeModeInteractor);
  }
}
