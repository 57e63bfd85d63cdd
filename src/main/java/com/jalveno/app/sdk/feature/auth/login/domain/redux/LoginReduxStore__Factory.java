/*
 * Builds the login LoginReduxStore from a Toothpick scope. It fetches a LoginInteractor, an
 * AuthDataFeature and an EnvCoroutineScope from the given scope, in that order, and passes them to
 * the constructor. Every annotation query returns false.
 */
package com.jalveno.app.sdk.feature.auth.login.domain.redux;

import toothpick.Factory;
import toothpick.Scope;

public final class LoginReduxStore__Factory implements Factory<LoginReduxStore> {
  @Override
  public LoginReduxStore createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Resolving LoginInteractor here also needs AuthDataFeature, SocialLoginInteractor and
    // ServerLoginInteractor in this scope, so the store and its interactor both ask for
    // AuthDataFeature.
    com.jalveno.app.sdk.feature.auth.login.domain.LoginInteractor interactor = targetScope.getInstance(com.jalveno.app.sdk.feature.auth.login.domain.LoginInteractor.class);
    com.jalveno.app.sdk.api.auth.data.AuthDataFeature authData = targetScope.getInstance(com.jalveno.app.sdk.api.auth.data.AuthDataFeature.class);
    com.jalveno.app.sdk.api.envscope.EnvCoroutineScope envScope = targetScope.getInstance(com.jalveno.app.sdk.api.envscope.EnvCoroutineScope.class);
    return new LoginReduxStore(interactor, authData, envScope);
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
