package com.jalveno.app.ui.feature.drarera.domain;

import com.jalveno.app.sdk.api.appevents.AppEventsFeature;
import com.jalveno.app.sdk.api.languages.LanguagesFeature;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory for DrareRaInteractor. The instance is built in the caller's scope and never
 * cached here.
 */
public final class DrareRaInteractor__Factory implements Factory {
  @Override
  public DrareRaInteractor createInstance(final Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // DrareRaRepository is requested by that type, not by the Impl class. The scope chain
    // therefore needs a binding that supplies it.
    return new DrareRaInteractor(
        targetScope.getInstance(LanguagesFeature.class),
        targetScope.getInstance(DrareRaRepository.class),
        targetScope.getInstance(AppEventsFeature.class)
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
