/*
 * Toothpick factory that assembles an ApiFactoryImpl from three dependencies looked up in the
 * passed scope: a ClientFactory, a ConfigFeature and a Moshi instance. Each call to createInstance
 * returns a new object, and every annotation flag reports false, so nothing is marked singleton,
 * scoped or releasable.
 */
package com.jalveno.app.base.data.api;

import com.jalveno.app.base.data.network.ClientFactory;
import com.jalveno.app.sdk.api.config.ConfigFeature;

import com.squareup.moshi.Moshi;

import toothpick.Factory;
import toothpick.Scope;

public final class ApiFactoryImpl__Factory implements Factory<ApiFactoryImpl> {
  @Override public ApiFactoryImpl createInstance(Scope targetScope) {
    targetScope = getTargetScope(targetScope);
    // The lookups run in this order before construction; if any of them throws, the constructor is
    // never reached.
    ClientFactory clientFactory = targetScope.getInstance(com.jalveno.app.base.data.network.ClientFactory.class);
    ConfigFeature configFeature = targetScope.getInstance(com.jalveno.app.sdk.api.config.ConfigFeature.class);
    Moshi moshi = targetScope.getInstance(Moshi.class);
    return new ApiFactoryImpl(clientFactory, configFeature, moshi);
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
