/*
 * Builds GoogleRepositoryImpl instances for the Toothpick injector by pulling an EnvCoroutineScope
 * and a GoogleSignInClient out of the scope it is given and passing both to the constructor.
 * getTargetScope returns the incoming scope unchanged and every annotation flag is false, so each
 * createInstance call builds a fresh repository.
 */
package com.jalveno.app.data;

import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;

import toothpick.Factory;
import toothpick.Scope;

public final class GoogleRepositoryImpl__Factory implements Factory<GoogleRepositoryImpl> {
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
  public GoogleRepositoryImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Both lookups go through the same target scope, so the repository sees that scope's bindings.
    EnvCoroutineScope coroutineScope = targetScope.getInstance(EnvCoroutineScope.class);
    GoogleSignInClient googleSignInClient = targetScope.getInstance(GoogleSignInClient.class);
    return new GoogleRepositoryImpl(coroutineScope, googleSignInClient);
  }
}
