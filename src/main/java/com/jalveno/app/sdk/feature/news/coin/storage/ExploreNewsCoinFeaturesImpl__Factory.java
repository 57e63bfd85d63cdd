/*
 * Creates an ExploreNewsCoinFeaturesImpl for Toothpick by taking its single storage dependency
 * from the requesting scope and wrapping it. Every annotation flag returns false, so the
 * implementation is built unscoped, and getTargetScope resolves against the scope passed in.
 */
package com.jalveno.app.sdk.feature.news.coin.storage;

import toothpick.Factory;
import toothpick.Scope;

public final class ExploreNewsCoinFeaturesImpl__Factory implements Factory {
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
   public ExploreNewsCoinFeaturesImpl createInstance(Scope scope) {
     Scope scope1 = getTargetScope(scope);
     // The storage is whatever the scope binds to ExploreNewsCoinFeaturesStorage, so rebinding
     // that class changes what the impl wraps.
     ExploreNewsCoinFeaturesStorage ExploreNewsCoinFeaturesStorage = scope1.getInstance(ExploreNewsCoinFeaturesStorage.class);
     return new ExploreNewsCoinFeaturesImpl(ExploreNewsCoinFeaturesStorage);
  }
}
