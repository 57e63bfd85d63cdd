/*
 * Builds ApiProvider for Toothpick from the ApiFactory found in the requesting scope. With every
 * annotation flag false the provider object itself is unscoped, and getTargetScope returns the
 * scope unchanged.
 */
package com.jalveno.app.sdk.feature.news.main.di;

import com.jalveno.app.base.data.api.ApiFactory;

import toothpick.Factory;
import toothpick.Scope;

public final class ApiProvider__Factory implements Factory {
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
   public ApiProvider createInstance(Scope scope) {
     Scope scope1 = getTargetScope(scope);
     // scope1 equals scope here, so the factory comes from the caller's scope chain.
     ApiFactory ApiFactory = scope1.getInstance(ApiFactory.class);
     return new ApiProvider(ApiFactory);
  }
}
