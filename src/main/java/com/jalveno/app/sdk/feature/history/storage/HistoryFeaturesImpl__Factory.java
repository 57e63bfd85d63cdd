/*
 * Hands Toothpick a HistoryFeaturesImpl wrapped around the HistoryFeatureStorage taken from the
 * requesting scope.
 */
package com.jalveno.app.sdk.feature.history.storage;

import toothpick.Factory;
import toothpick.Scope;

public final class HistoryFeaturesImpl__Factory implements Factory {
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
   public HistoryFeaturesImpl createInstance(Scope scope) {
      Scope targetScope = this.getTargetScope(scope);
      // The storage is resolved through the target scope, which is the scope passed in.
      HistoryFeatureStorage historyFeatureStorage = targetScope.getInstance(HistoryFeatureStorage.class);
      return new HistoryFeaturesImpl(historyFeatureStorage);
   }
}
