/*
 * Supplies SignUpInteractor to Toothpick by looking up the SignUpRepository binding in the
 * caller's scope. Resolution goes by the interface type, so the interactor receives whichever
 * implementation the scope binds to SignUpRepository.
 */
package com.jalveno.app.sdk.feature.auth.signup.domain;

import toothpick.Factory;
import toothpick.Scope;

public final class SignUpInteractor__Factory implements Factory<SignUpInteractor> {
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
  public SignUpInteractor createInstance(Scope scope) {
    final Scope targetScope = getTargetScope(scope);
    SignUpRepository signUpRepository = targetScope.getInstance(SignUpRepository.class);
    // No caching flag is set, so each call returns a new interactor.
    return new SignUpInteractor(signUpRepository);
  }
}
