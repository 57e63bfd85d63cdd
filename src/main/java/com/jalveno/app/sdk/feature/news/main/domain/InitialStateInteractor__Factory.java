/*
 * Builds InitialStateInteractor for Toothpick from a single ProvidersConfigInteractor taken from
 * the requesting scope. The false annotation flags leave the interactor unscoped, and
 * getTargetScope keeps lookups in the scope passed in.
 */
package com.jalveno.app.sdk.feature.news.main.domain;

import toothpick.Factory;
import toothpick.Scope;

public final class InitialStateInteractor__Factory implements Factory {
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
   public InitialStateInteractor createInstance(Scope scope) {
     Scope scope1 = getTargetScope(scope);
     // Each unscoped lookup can construct a new ProvidersConfigInteractor, so this interactor and
     // DataLoadInteractor share one instance only if the scope binds a single one.
     ProvidersConfigInteractor ProvidersConfigInteractor = scope1.getInstance(ProvidersConfigInteractor.class);
     return new InitialStateInteractor(ProvidersConfigInteractor);
  }
}
