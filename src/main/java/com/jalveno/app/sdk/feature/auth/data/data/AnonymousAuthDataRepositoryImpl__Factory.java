/*
 * Creates an AnonymousAuthDataRepositoryImpl with its no-argument constructor, without consulting
 * the given scope. Every flag is false, so no caching is requested and each call yields a new
 * repository.
 */
package com.jalveno.app.sdk.feature.auth.data.data;

import toothpick.Factory;
import toothpick.Scope;

public final class AnonymousAuthDataRepositoryImpl__Factory implements Factory<AnonymousAuthDataRepositoryImpl> {
  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public AnonymousAuthDataRepositoryImpl createInstance(Scope scope) {
    AnonymousAuthDataRepositoryImpl anonymousAuthDataRepositoryImpl = new AnonymousAuthDataRepositoryImpl();
    return anonymousAuthDataRepositoryImpl;
  }
}
