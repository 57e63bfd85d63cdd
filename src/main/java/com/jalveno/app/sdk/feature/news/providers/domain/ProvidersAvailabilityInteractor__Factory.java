/*
 * Creates a ProvidersAvailabilityInteractor whose only dependency is the LanguagesFeature from the
 * caller's scope. Every annotation check returns false.
 */
package com.jalveno.app.sdk.feature.news.providers.domain;

import com.jalveno.app.sdk.api.languages.LanguagesFeature;

import toothpick.Factory;
import toothpick.Scope;

public final class ProvidersAvailabilityInteractor__Factory implements Factory<ProvidersAvailabilityInteractor> {
  @Override
  public ProvidersAvailabilityInteractor createInstance(Scope scope) {
    Scope targetScope = this.getTargetScope(scope);
    LanguagesFeature languagesFeature = targetScope.getInstance(LanguagesFeature.class);
    // The constructor takes only the languages feature, so this is the single lookup the factory
    // makes.
    return new ProvidersAvailabilityInteractor(languagesFeature);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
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
  public boolean hasScopeAnnotation() {
    return false;
  }
}
