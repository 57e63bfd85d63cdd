/*
 * Supplies a fresh InitialStateInteractor for the in-app review feature through its no-argument
 * constructor.
 */
package com.jalveno.app.sdk.feature.inappreview.domain;

import toothpick.Factory;
import toothpick.Scope;

public final class InitialStateInteractor__Factory implements Factory {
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
   public InitialStateInteractor createInstance(Scope scope) {
      return new InitialStateInteractor();
   }
}
