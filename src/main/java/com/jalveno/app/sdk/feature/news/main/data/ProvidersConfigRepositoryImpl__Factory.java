/*
 * Produces ProvidersConfigRepositoryImpl for Toothpick, needing only the Android Context bound in
 * the requesting scope. The false annotation flags leave it unscoped, and getTargetScope resolves
 * in the given scope.
 */
package com.jalveno.app.sdk.feature.news.main.data;

import toothpick.Factory;
import toothpick.Scope;

public final class ProvidersConfigRepositoryImpl__Factory implements Factory {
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
   public ProvidersConfigRepositoryImpl createInstance(Scope scope) {
     Scope scope1 = getTargetScope(scope);
     // The repository's only dependency is the Context bound under android.content.Context in this
     // scope or a parent.
     android.content.Context android_content_Context = scope1.getInstance(android.content.Context.class);
     return new ProvidersConfigRepositoryImpl(android_content_Context);
  }
}
