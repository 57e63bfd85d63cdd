/*
 * Builds LinkShorteningInteractor for Toothpick from the caller's scope, passing it the
 * LinkShorteningRepository abstraction plus the same LogTagName-qualified String that the
 * repository factory reads.
 */
package com.jalveno.app.sdk.feature.linksshortening.domain;

import toothpick.Factory;
import toothpick.Scope;

public final class LinkShorteningInteractor__Factory implements Factory {
  @Override
  public LinkShorteningInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The repository is requested by its interface type, so the scope needs a binding from
    // LinkShorteningRepository to a concrete class, since Toothpick cannot construct an interface
    // on its own.
    return new LinkShorteningInteractor(
        targetScope.getInstance(LinkShorteningRepository.class),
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
