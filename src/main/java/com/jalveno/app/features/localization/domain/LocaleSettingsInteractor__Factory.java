/*
 * Builds LocaleSettingsInteractor objects for Toothpick by fetching a LocaleSettingsHolder from
 * the requesting scope and passing it to the constructor. Every call to createInstance makes a new
 * interactor.
 */
package com.jalveno.app.features.localization.domain;

import com.jalveno.app.features.localization.LocaleSettingsHolder;

import toothpick.Factory;
import toothpick.Scope;

public final class LocaleSettingsInteractor__Factory implements Factory<LocaleSettingsInteractor> {
  @Override
  public LocaleSettingsInteractor createInstance(Scope scope) {
    // The holder comes from the scope handed in, unchanged by getTargetScope, so the interactor
    // sees the holder bound in the requesting scope.
    LocaleSettingsHolder localeSettingsHolder = getTargetScope(scope).getInstance(LocaleSettingsHolder.class);
    return new LocaleSettingsInteractor(localeSettingsHolder);
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  /**
   * Answering false means this factory does not mark the interactor as a singleton to be cached.
   */
  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
