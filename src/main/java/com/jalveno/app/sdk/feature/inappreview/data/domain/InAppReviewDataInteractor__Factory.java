/*
 * Produces an InAppReviewDataInteractor from the data repository and Dispatchers found in the
 * requesting scope.
 */
package com.jalveno.app.sdk.feature.inappreview.data.domain;

import com.jalveno.app.base.domain.dispatchers.Dispatchers;

import toothpick.Factory;
import toothpick.Scope;

public final class InAppReviewDataInteractor__Factory implements Factory {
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
   public InAppReviewDataInteractor createInstance(Scope scope) {
      Scope targetScope = this.getTargetScope(scope);
      // The repository is requested by its interface type, so the scope must bind
      // InAppReviewDataRepository to an implementation such as InAppReviewDataRepositoryImpl, and
      // this factory never names that implementation.
      InAppReviewDataRepository inAppReviewDataRepository = targetScope.getInstance(InAppReviewDataRepository.class);
      Dispatchers dispatchers = targetScope.getInstance(Dispatchers.class);
      return new InAppReviewDataInteractor(inAppReviewDataRepository, dispatchers);
   }
}
