/*
 * Builds an ApiProvider for Toothpick by taking the ApiFactory from the requesting scope and
 * passing it to the constructor.
 */
package com.jalveno.app.sdk.feature.history.download.di;

import com.jalveno.app.base.data.api.ApiFactory;

import toothpick.Factory;
import toothpick.Scope;

public final class ApiProvider__Factory implements Factory {
   @Override
   public Scope getTargetScope(Scope scope) {
      return scope;
   }

   @Override
   public boolean hasProvidesReleasableAnnotation() {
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
   public boolean hasScopeAnnotation() {
      return false;
   }

   @Override
   public boolean hasSingletonAnnotation() {
      return false;
   }

   @Override
   public ApiProvider createInstance(Scope scope) {
      Scope targetScope = this.getTargetScope(scope);
      ApiFactory apiFactory = targetScope.getInstance(ApiFactory.class);
      return new ApiProvider(apiFactory);
   }
}
