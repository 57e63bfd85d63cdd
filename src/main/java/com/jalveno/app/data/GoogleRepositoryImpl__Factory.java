package com.jalveno.app.data;

import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;

import mb0.a_2;
import mb0.h_2;

public final class GoogleRepositoryImpl__Factory implements a_2 {
  @Override
  public h_2 getTargetScope(h_2 scope) {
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
  public GoogleRepositoryImpl createInstance(h_2 scope) {
    h_2 targetScope = getTargetScope(scope);
    EnvCoroutineScope coroutineScope = (EnvCoroutineScope) targetScope.b(EnvCoroutineScope.class);
    GoogleSignInClient googleSignInClient = (GoogleSignInClient) targetScope.b(GoogleSignInClient.class);
    return new GoogleRepositoryImpl(coroutineScope, googleSignInClient);
  }
}
