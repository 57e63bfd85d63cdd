/*
 * Builds a ThemeModeInteractor for Toothpick from the ThemeModeRepository bound in the requesting
 * scope.
 */
package com.jalveno.app.sdk.feature.themes.domain;

import toothpick.Factory;
import toothpick.Scope;

public final class ThemeModeInteractor__Factory implements Factory {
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

  @Override public com.jalveno.app.sdk.feature.themes.domain.ThemeModeInteractor createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // Within one scope, this factory and CurrentThemeInteractor's factory ask for the same
    // ThemeModeRepository type, so they share one object only if the scope's binding for that type
    // reuses it, since this factory sets no caching of its own.
    ThemeModeRepository repository = scope.getInstance(ThemeModeRepository.class);
    return new ThemeModeInteractor(repository);
  }
}
