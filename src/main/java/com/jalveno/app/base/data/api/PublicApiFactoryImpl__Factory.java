package com.jalveno.app.base.data.api;

import com.jalveno.app.base.data.network.ClientFactory;

import settings.ApiSettings;

import injection.InjectionFactory;
import injection.Scope;

public final class PublicApiFactoryImpl__Factory implements InjectionFactory {
  @Override public PublicApiFactoryImpl createInstance(Scope targetScope) {
    // getTargetScope returns its argument unchanged, so both dependencies come from the scope
    // passed in.
    targetScope = getTargetScope(targetScope);
    // Unlike ApiFactoryImpl__Factory, no ConfigFeature is looked up; the two lookups run in
    // constructor argument order.
    ClientFactory clientFactory = (com.jalveno.app.base.data.network.ClientFactory) targetScope.getInstance(com.jalveno.app.base.data.network.ClientFactory.class);
    ApiSettings apiSettings = (settings.ApiSettings) targetScope.getInstance(settings.ApiSettings.class);
    return new PublicApiFactoryImpl(clientFactory, apiSettings);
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
