/*
 * Builds LinkShorteningRepositoryImpl for Toothpick from two lookups in the caller's scope: a
 * Dispatchers instance and a String bound under a qualifier name.
 */
package com.jalveno.app.sdk.feature.linksshortening.data;

import toothpick.Factory;
import toothpick.Scope;

import com.jalveno.app.base.domain.dispatchers.Dispatchers;

public final class LinkShorteningRepositoryImpl__Factory implements Factory {
  @Override
  public LinkShorteningRepositoryImpl createInstance(Scope scope) {
    // Resolving the target scope once keeps both lookups against the same scope.
    Scope targetScope = getTargetScope(scope);
    // Arguments follow the constructor order, dispatchers first and then the String; the lookup
    // must pass the exact LogTagName qualifier, because a plain String request would not select
    // the named binding.
    return new LinkShorteningRepositoryImpl(
        targetScope.getInstance(Dispatchers.class),
        targetScope.getInstance(java.lang.String.class, "com.jalveno.app.sdk.feature.linksshortening.di.LogTagName")
        );
  }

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
}
