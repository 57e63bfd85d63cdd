/*
 * Creates the in-app review data repository from the Android Context in the requesting scope and a
 * String log tag bound under a qualifier name.
 */
package com.jalveno.app.sdk.feature.inappreview.data.data;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class InAppReviewDataRepositoryImpl__Factory implements Factory {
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
   public InAppReviewDataRepositoryImpl createInstance(Scope scope) {
      Scope targetScope = this.getTargetScope(scope);
      // Context is resolved first and the log tag second, and both come from the same target
      // scope.
      Context context = targetScope.getInstance(Context.class);
      // This qualifier name differs from the one used by the history download factory, so each
      // feature can bind its own log tag String.
      String logTagName = targetScope.getInstance(String.class, "com.jalveno.app.sdk.feature.inappreview.data.di.LogTagName");
      return new InAppReviewDataRepositoryImpl(context, logTagName);
   }
}
