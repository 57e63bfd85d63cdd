/*
 * Makes an InAppReviewFeatureImpl for Toothpick by resolving the InAppReviewReduxStore from the
 * requesting scope and handing it to the constructor.
 */
package com.jalveno.app.sdk.feature.inappreview;

import com.jalveno.app.sdk.feature.inappreview.domain.redux.InAppReviewReduxStore;

import toothpick.Factory;
import toothpick.Scope;

public final class InAppReviewFeatureImpl__Factory implements Factory {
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
   public InAppReviewFeatureImpl createInstance(Scope scope) {
      Scope targetScope = this.getTargetScope(scope);
      InAppReviewReduxStore inAppReviewReduxStore = targetScope.getInstance(InAppReviewReduxStore.class);
      return new InAppReviewFeatureImpl(inAppReviewReduxStore);
   }
}
