/*
 * Supplies ProvidersConfigInteractor to Toothpick, combining the providers config repository with
 * the auth data and language features looked up in the requesting scope. Every annotation flag
 * returns false and getTargetScope returns its argument, so the interactor is built in the
 * caller's scope without caching.
 */
package com.jalveno.app.sdk.feature.news.main.domain;

import com.jalveno.app.sdk.api.auth.data.AuthDataFeature;
import com.jalveno.app.sdk.api.languages.LanguagesFeature;

import toothpick.Factory;
import toothpick.Scope;

public final class ProvidersConfigInteractor__Factory implements Factory {
  @java.lang.Override
   public boolean hasSingletonAnnotation() {
    return false;
  }

  @java.lang.Override
   public boolean hasReleasableAnnotation() {
    return false;
  }

  @java.lang.Override
   public boolean hasScopeAnnotation() {
    return false;
  }

  @java.lang.Override
   public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @java.lang.Override
   public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @java.lang.Override
   public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @java.lang.Override
   public ProvidersConfigInteractor createInstance(Scope scope) {
     Scope scope1 = getTargetScope(scope);
     // The repository is requested by the ProvidersConfigRepository type rather than
     // ProvidersConfigRepositoryImpl, so whichever class the scope binds to that type is used.
     ProvidersConfigRepository ProvidersConfigRepository = scope1.getInstance(ProvidersConfigRepository.class);
     AuthDataFeature AuthDataFeature = scope1.getInstance(AuthDataFeature.class);
     LanguagesFeature LanguagesFeature = scope1.getInstance(LanguagesFeature.class);
     // Arguments follow the lookup order: repository, auth data, then languages.
     return new ProvidersConfigInteractor(ProvidersConfigRepository, AuthDataFeature, LanguagesFeature);
  }
}
