/*
 * Produces a ParseToVersionCodeInteractor through its no-argument constructor, and the flags ask
 * Toothpick for no singleton or scope caching.
 */
package com.jalveno.app.sdk.feature.appupdates.domain;

import toothpick.Factory;
import toothpick.Scope;

public final class ParseToVersionCodeInteractor__Factory implements Factory<ParseToVersionCodeInteractor> {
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
  public ParseToVersionCodeInteractor createInstance(Scope scope) {
    // The constructor takes nothing, so no scope lookups are made, and each call returns a new
    // object.
    ParseToVersionCodeInteractor parseToVersionCodeInteractor = new ParseToVersionCodeInteractor();
    return parseToVersionCodeInteractor;
  }
}
