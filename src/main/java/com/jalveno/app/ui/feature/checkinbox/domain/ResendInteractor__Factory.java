/*
 * Toothpick factory that creates a ResendInteractor and passes it the EnvCoroutineScope looked up
 * in the scope given, which getTargetScope returns unchanged. All five annotation queries return
 * false, so no instance is kept and each request builds a new one.
 */
package com.jalveno.app.ui.feature.checkinbox.domain;

import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope;

import toothpick.Factory;
import toothpick.Scope;

public final class ResendInteractor__Factory implements Factory<ResendInteractor> {
  @Override
  public ResendInteractor createInstance(Scope scope) {
    scope = getTargetScope(scope);
    EnvCoroutineScope envCoroutineScope = scope.getInstance(EnvCoroutineScope.class);
    ResendInteractor resendInteractor = new ResendInteractor(envCoroutineScope);
    return resendInteractor;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
