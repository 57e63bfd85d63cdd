/*
 * Builds a SignUpViewModelImpl for Toothpick by pulling its five collaborators from the scope it
 * receives and handing them to the constructor. The collaborators are the screen params, the UI
 * events provider, the validation interactor, and the sign-up and login features. The flag methods
 * report no scope, singleton or releasable annotation.
 */
package com.jalveno.app.ui.feature.auth.ui.signup;

import toothpick.Factory;
import toothpick.Scope;

public final class SignUpViewModelImpl__Factory implements Factory{
  @Override
  public SignUpViewModelImpl createInstance(Scope scope) {
    // getTargetScope returns its argument unchanged, so every lookup below runs against the
    // caller's own scope.
    Scope targetScope = getTargetScope(scope);
    // The scope must be able to supply each of these five types, or the view model cannot be
    // created.
    com.jalveno.app.ui.feature.auth.ui.signup.SignUpScreenParams screenParams = targetScope.getInstance(com.jalveno.app.ui.feature.auth.ui.signup.SignUpScreenParams.class);
    com.jalveno.app.ui.feature.auth.ui.signup.SignUpUiEventsProvider uiEventsProvider = targetScope.getInstance(com.jalveno.app.ui.feature.auth.ui.signup.SignUpUiEventsProvider.class);
    com.jalveno.app.ui.feature.auth.domain.ValidationInteractor validationInteractor = targetScope.getInstance(com.jalveno.app.ui.feature.auth.domain.ValidationInteractor.class);
    com.jalveno.app.sdk.api.auth.signup.AuthSignUpFeature authSignUpFeature = targetScope.getInstance(com.jalveno.app.sdk.api.auth.signup.AuthSignUpFeature.class);
    com.jalveno.app.sdk.api.auth.login.AuthLoginFeature authLoginFeature = targetScope.getInstance(com.jalveno.app.sdk.api.auth.login.AuthLoginFeature.class);
    // The arguments are passed in the order of the constructor's parameter list.
    return new SignUpViewModelImpl(screenParams,uiEventsProvider,validationInteractor,authSignUpFeature,authLoginFeature);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation(){
     return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation(){
     return false;
  }

  @Override
  public boolean hasSingletonAnnotation(){
     return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation(){
     return false;
  }

  @Override
  public boolean hasScopeAnnotation(){
     return false;
  }

}
