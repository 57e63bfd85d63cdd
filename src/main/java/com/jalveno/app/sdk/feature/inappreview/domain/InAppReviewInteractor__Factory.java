/*
 * Creates an InAppReviewInteractor from the InAppReviewDataFeature available in the requesting
 * scope.
 */
package com.jalveno.app.sdk.feature.inappreview.domain;

import com.jalveno.app.sdk.api.inappreview.data.InAppReviewDataFeature;

import toothpick.Factory;
import toothpick.Scope;

public final class InAppReviewInteractor__Factory implements Factory {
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
   public InAppReviewInteractor createInstance(Scope scope) {
      Scope targetScope = this.getTargetScope(scope);
      // The interactor depends on the data feature interface, so whichever implementation the
      // scope binds for it is passed in.
      InAppReviewDataFeature inAppReviewDataFeature = targetScope.getInstance(InAppReviewDataFeature.class);
      return new InAppReviewInteractor(inAppReviewDataFeature);
   }
}
