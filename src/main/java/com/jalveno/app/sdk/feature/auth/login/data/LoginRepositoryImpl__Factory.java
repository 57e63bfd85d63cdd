/*
 * Toothpick factory that assembles LoginRepositoryImpl from eight dependencies taken from the
 * scope: AuthApi, Moshi, Dispatchers, ResourceReader, CriticalErrorHandler, and the captcha, A/B
 * test and refer-a-friend features.
 */
package com.jalveno.app.sdk.feature.auth.login.data;

import toothpick.Factory;
import toothpick.Scope;

public final class LoginRepositoryImpl__Factory implements Factory<LoginRepositoryImpl> {
  @Override
  public LoginRepositoryImpl createInstance(Scope scope) {
    // Each lookup goes through the target scope; AuthApi there resolves through AuthApiProvider,
    // as bound in AuthLoginFeatureModule.
    Scope targetScope = getTargetScope(scope);
    com.jalveno.app.sdk.feature.auth.login.data.network.AuthApi authApi = targetScope.getInstance(com.jalveno.app.sdk.feature.auth.login.data.network.AuthApi.class);
    com.squareup.moshi.Moshi moshi = targetScope.getInstance(com.squareup.moshi.Moshi.class);
    com.jalveno.app.base.domain.dispatchers.Dispatchers dispatchers = targetScope.getInstance(com.jalveno.app.base.domain.dispatchers.Dispatchers.class);
    com.jalveno.app.base.resources.ResourceReader resourceReader = targetScope.getInstance(com.jalveno.app.base.resources.ResourceReader.class);
    com.jalveno.app.base.data.network.wrappers.CriticalErrorHandler criticalErrorHandler = targetScope.getInstance(com.jalveno.app.base.data.network.wrappers.CriticalErrorHandler.class);
    com.jalveno.app.sdk.api.captcha.CaptchaFeature captchaFeature = targetScope.getInstance(com.jalveno.app.sdk.api.captcha.CaptchaFeature.class);
    com.jalveno.app.sdk.api.ab.AbTestsFeature abTestsFeature = targetScope.getInstance(com.jalveno.app.sdk.api.ab.AbTestsFeature.class);
    com.jalveno.app.sdk.api.referafriend.ReferAFriendFeature referAFriendFeature = targetScope.getInstance(com.jalveno.app.sdk.api.referafriend.ReferAFriendFeature.class);
    // Arguments are passed by position, so they must follow the constructor's parameter order; all
    // eight types differ, so a swap would fail to compile rather than misroute a dependency.
    return new LoginRepositoryImpl(authApi, moshi, dispatchers, resourceReader, criticalErrorHandler, captchaFeature, abTestsFeature, referAFriendFeature);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  /**
   * Every flag is false, and AuthLoginFeatureModule binds LoginRepository without singleton(), so
   * each injection builds a new LoginRepositoryImpl.
   */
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
