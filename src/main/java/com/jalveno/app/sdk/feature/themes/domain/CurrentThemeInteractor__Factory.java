/*
 * Builds a CurrentThemeInteractor for Toothpick around a ThemeModeRepository resolved from the
 * requesting scope.
 */
package com.jalveno.app.sdk.feature.themes.domain;

import toothpick.Factory;
import toothpick.Scope;

public final class CurrentThemeInteractor__Factory implements Factory {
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

  /**
   * No caching flag is set, so each request creates a new interactor.
   */
  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public com.jalveno.app.sdk.feature.themes.domain.CurrentThemeInteractor createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // The lookup asks for the ThemeModeRepository type, not ThemeModeRepositoryImpl, so the
    // interactor receives whatever the scope binds to that type.
    ThemeModeRepository repository = scope.getInstance(ThemeModeRepository.class);
    return new CurrentThemeInteractor(repository);
  }
}
