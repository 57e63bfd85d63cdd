/*
 * Builds the in-app review data feature object around an InAppReviewDataInteractor obtained from
 * the requesting scope.
 */
package com.jalveno.app.sdk.feature.inappreview.data;

import com.jalveno.app.sdk.feature.inappreview.data.domain.InAppReviewDataInteractor;

import toothpick.Factory;
import toothpick.Scope;

public final class InAppReviewDataFeatureImpl__Factory implements Factory {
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
   public InAppReviewDataFeatureImpl createInstance(Scope scope) {
      Scope targetScope = this.getTargetScope(scope);
      // The interactor is requested by its concrete class, so Toothpick builds it with its own
      // repository and Dispatchers before this constructor call runs.
      InAppReviewDataInteractor inAppReviewDataInteractor = targetScope.getInstance(InAppReviewDataInteractor.class);
      return new InAppReviewDataFeatureImpl(inAppReviewDataInteractor);
   }
}
