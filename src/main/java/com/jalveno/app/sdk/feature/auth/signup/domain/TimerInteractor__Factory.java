/*
 * Builds TimerInteractor from an EnvCoroutineScope and a TimerRepository, both resolved from the
 * Toothpick scope passed in. The repository is requested by its interface type, so the binding in
 * that scope decides which implementation the interactor gets.
 */
package com.jalveno.app.sdk.feature.auth.signup.domain;

import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope;

import toothpick.Factory;
import toothpick.Scope;

public final class TimerInteractor__Factory implements Factory<TimerInteractor> {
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
  public TimerInteractor createInstance(Scope scope) {
    final Scope targetScope = getTargetScope(scope);
    EnvCoroutineScope envCoroutineScope = targetScope.getInstance(EnvCoroutineScope.class);
    TimerRepository timerRepository = targetScope.getInstance(TimerRepository.class);
    // Every annotation query returns false, so instances are not kept and this constructor runs on
    // each request.
    return new TimerInteractor(envCoroutineScope, timerRepository);
  }
}
