/*
 * Creates SignUpReduxStore, the type that AuthSignUpFeatureImpl__Factory requests, by resolving
 * SignUpInteractor, TimerInteractor and EnvCoroutineScope from the given Toothpick scope. Where
 * the interactors are not bound directly, Toothpick builds them through their own factories, so
 * one store request can pull in the repository and timer chains beneath it.
 */
package com.jalveno.app.sdk.feature.auth.signup.domain.redux;

import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope;
import com.jalveno.app.sdk.feature.auth.signup.domain.SignUpInteractor;
import com.jalveno.app.sdk.feature.auth.signup.domain.TimerInteractor;

import toothpick.Factory;
import toothpick.Scope;

public final class SignUpReduxStore__Factory implements Factory<SignUpReduxStore> {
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
  public SignUpReduxStore createInstance(Scope scope) {
    final Scope targetScope = getTargetScope(scope);
    SignUpInteractor signUpInteractor = targetScope.getInstance(SignUpInteractor.class);
    TimerInteractor timerInteractor = targetScope.getInstance(TimerInteractor.class);
    EnvCoroutineScope envCoroutineScope = targetScope.getInstance(EnvCoroutineScope.class);
    // No singleton or scope flag is set, so a caller that obtains the store twice gets two
    // separate instances with separate state.
    return new SignUpReduxStore(signUpInteractor, timerInteractor, envCoroutineScope);
  }
}
