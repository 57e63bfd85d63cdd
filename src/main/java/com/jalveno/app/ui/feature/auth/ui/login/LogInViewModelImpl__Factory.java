/*
 * Supplies LogInViewModelImpl to Toothpick by resolving six constructor dependencies from one
 * scope: LogInScreenParams, AuthLoginFeature, ValidationInteractor, LogInUiEventsProvider,
 * AuthSignUpFeature and ResourceReader. Every annotation flag is false, so Toothpick is not asked
 * to scope the view model or keep a single instance.
 */
package com.jalveno.app.ui.feature.auth.ui.login;

import toothpick.Factory;
import toothpick.Scope;

public final class LogInViewModelImpl__Factory implements Factory<LogInViewModelImpl> {
  
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
  
  @Override
  public LogInViewModelImpl createInstance(Scope scope) {
    // The lookup scope is the one passed in, because getTargetScope returns it unchanged.
    Scope targetScope = getTargetScope(scope);
    // Calls follow constructor parameter order, so any change to that constructor's parameters
    // must be mirrored here.
    return new LogInViewModelImpl(targetScope.getInstance(com.jalveno.app.ui.feature.auth.ui.login.LogInScreenParams.class), targetScope.getInstance(com.jalveno.app.sdk.api.auth.login.AuthLoginFeature.class), targetScope.getInstance(com.jalveno.app.ui.feature.auth.domain.ValidationInteractor.class), targetScope.getInstance(com.jalveno.app.ui.feature.auth.ui.login.LogInUiEventsProvider.class), targetScope.getInstance(com.jalveno.app.sdk.api.auth.signup.AuthSignUpFeature.class), targetScope.getInstance(com.jalveno.app.base.resources.ResourceReader.class));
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
