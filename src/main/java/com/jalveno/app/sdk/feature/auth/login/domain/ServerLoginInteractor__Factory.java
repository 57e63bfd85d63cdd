/*
 * Builds a ServerLoginInteractor from a Toothpick scope by fetching a LoginRepository there and
 * handing it to the constructor. The target scope is the given scope, and every annotation query
 * answers false.
 */
package com.jalveno.app.sdk.feature.auth.login.domain;

import toothpick.Factory;
import toothpick.Scope;

public final class ServerLoginInteractor__Factory implements Factory<ServerLoginInteractor> {
  @Override
  public ServerLoginInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Whatever the scope binds to LoginRepository is what the interactor receives; a missing
    // binding makes this lookup fail.
    com.jalveno.app.sdk.feature.auth.login.domain.LoginRepository loginRepository = targetScope.getInstance(com.jalveno.app.sdk.feature.auth.login.domain.LoginRepository.class);
    return new ServerLoginInteractor(loginRepository);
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
