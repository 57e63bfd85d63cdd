/*
 * Constructs a UserAuthStoragePrefs from the android Context found in the scope given to
 * createInstance. Every flag is false, so no caching is requested.
 */
package com.jalveno.app.sdk.feature.auth.data.data;

import toothpick.Factory;
import toothpick.Scope;

public final class UserAuthStoragePrefs__Factory implements Factory<UserAuthStoragePrefs> {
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
  public UserAuthStoragePrefs createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Context is a framework type, so the scope or one of its ancestors must already bind an
    // instance for this lookup to succeed.
    android.content.Context uContext = targetScope.getInstance(android.content.Context.class);
    UserAuthStoragePrefs userAuthStoragePrefs = new UserAuthStoragePrefs(uContext);
    return userAuthStoragePrefs;
  }
}
