/*
 * Creates an AppearanceInteractor for toothpick, resolving its single ThemesFeature dependency
 * from the requesting scope. getTargetScope hands back that scope unchanged and every annotation
 * flag is false, so each createInstance call builds a fresh object.
 */
package com.jalveno.app.features.settings.domain;

public final class AppearanceInteractor__Factory implements toothpick.Factory {
  @Override public AppearanceInteractor createInstance(toothpick.Scope scope) {
    // Going through getTargetScope keeps the lookup scope decided in one place.
    toothpick.Scope targetScope = getTargetScope(scope);
    return new AppearanceInteractor(
        targetScope.getInstance(com.jalveno.app.sdk.api.themes.ThemesFeature.class)
        );
  }

  @Override public toothpick.Scope getTargetScope(toothpick.Scope scope) {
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
}
