/*
 * Toothpick factory for PublicApiFactoryImpl: it resolves a ClientFactory and a Moshi from the
 * given scope and passes both to the constructor, with no ConfigFeature as in
 * ApiFactoryImpl__Factory. All annotation flags return false, and getTargetScope returns its
 * argument unchanged.
 */
package com.jalveno.app.base.data.api;

import com.jalveno.app.base.data.network.ClientFactory;

import com.squareup.moshi.Moshi;

import toothpick.Factory;
import toothpick.Scope;

public final class PublicApiFactoryImpl__Factory implements Factory<PublicApiFactoryImpl> {
  /**
   * Builds a new instance on each call, with no caching in this factory.
   */
  @Override public PublicApiFactoryImpl createInstance(Scope targetScope) {
    targetScope = getTargetScope(targetScope);
    ClientFactory clientFactory = targetScope.getInstance(com.jalveno.app.base.data.network.ClientFactory.class);
    Moshi moshi = targetScope.getInstance(Moshi.class);
    return new PublicApiFactoryImpl(clientFactory, moshi);
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
