/*
 * Assembles SignUpRepositoryImpl from eight dependencies taken from the Toothpick scope handed to
 * createInstance: the sign-up network API, dispatchers, a critical error handler, and the captcha,
 * auth data, resource reading, A/B test and refer-a-friend features. No scope or singleton flag is
 * set, so every createInstance call builds a fresh repository rather than reusing one.
 */
package com.jalveno.app.sdk.feature.auth.signup.data;

import com.jalveno.app.base.data.network.wrappers.CriticalErrorHandler;
import com.jalveno.app.base.domain.dispatchers.Dispatchers;
import com.jalveno.app.base.resources.ResourceReader;
import com.jalveno.app.sdk.api.ab.AbTestsFeature;
import com.jalveno.app.sdk.api.auth.data.AuthDataFeature;
import com.jalveno.app.sdk.api.captcha.CaptchaFeature;
import com.jalveno.app.sdk.api.referafriend.ReferAFriendFeature;
import com.jalveno.app.sdk.feature.auth.signup.data.network.SignUpApi;

import toothpick.Factory;
import toothpick.Scope;

public final class SignUpRepositoryImpl__Factory implements Factory<SignUpRepositoryImpl> {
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
  public SignUpRepositoryImpl createInstance(Scope scope) {
    // getTargetScope returns its argument unchanged, so lookups run against the caller's scope; if
    // any of the eight types is unbound there or in a parent, getInstance fails before the
    // constructor runs.
    final Scope targetScope = getTargetScope(scope);
    SignUpApi signUpApi = targetScope.getInstance(SignUpApi.class);
    Dispatchers dispatchers = targetScope.getInstance(Dispatchers.class);
    CriticalErrorHandler criticalErrorHandler = targetScope.getInstance(CriticalErrorHandler.class);
    CaptchaFeature captchaFeature = targetScope.getInstance(CaptchaFeature.class);
    AuthDataFeature authDataFeature = targetScope.getInstance(AuthDataFeature.class);
    ResourceReader resourceReader = targetScope.getInstance(ResourceReader.class);
    AbTestsFeature abTestsFeature = targetScope.getInstance(AbTestsFeature.class);
    ReferAFriendFeature referAFriendFeature = targetScope.getInstance(ReferAFriendFeature.class);
    // Arguments follow the constructor's parameter order; a reordered or added parameter needs a
    // matching lookup here.
    return new SignUpRepositoryImpl(signUpApi, dispatchers, criticalErrorHandler, captchaFeature, authDataFeature, resourceReader, abTestsFeature, referAFriendFeature);
  }
}
