/*
 * Creates PasswordResetRepositoryImpl for Toothpick from four dependencies of the requesting
 * scope: the PasswordResetApi, Dispatchers, a CriticalErrorHandler and the CaptchaFeature.
 */
package com.jalveno.app.feature.passwordreset.data;

import com.jalveno.app.base.data.network.wrappers.CriticalErrorHandler;
import com.jalveno.app.base.domain.dispatchers.Dispatchers;
import com.jalveno.app.feature.passwordreset.data.network.PasswordResetApi;
import com.jalveno.app.sdk.api.captcha.CaptchaFeature;

import toothpick.Factory;
import toothpick.Scope;

public final class PasswordResetRepositoryImpl__Factory implements Factory<PasswordResetRepositoryImpl> {
  @Override
  public PasswordResetRepositoryImpl createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // Each lookup runs in the order of the constructor's parameters; if one of the four cannot be
    // resolved, the call fails at that lookup and the repository is never built.
    PasswordResetApi param1 = scope.getInstance(PasswordResetApi.class);
    Dispatchers param2 = scope.getInstance(Dispatchers.class);
    CriticalErrorHandler param3 = scope.getInstance(CriticalErrorHandler.class);
    CaptchaFeature param4 = scope.getInstance(CaptchaFeature.class);
    return new PasswordResetRepositoryImpl(param1, param2, param3, param4);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  /**
   * The class has no singleton annotation, so unless a binding says otherwise each request that
   * reaches this factory gets a new repository.
   */
  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
