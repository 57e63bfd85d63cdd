/*
 * Assembles a PasswordChangeRepositoryImpl for Toothpick from four dependencies found in the
 * requesting scope: the PasswordChangeApi, Dispatchers, a CriticalErrorHandler and the
 * CaptchaFeature. Each is resolved in turn, and the constructor is called only once all four are
 * found. All has* flags return false, so Toothpick does not keep the repository as a scoped or
 * singleton instance.
 */
package com.jalveno.app.feature.passwordchange.data;

import com.jalveno.app.base.data.network.wrappers.CriticalErrorHandler;
import com.jalveno.app.base.domain.dispatchers.Dispatchers;
import com.jalveno.app.feature.passwordchange.data.network.PasswordChangeApi;
import com.jalveno.app.sdk.api.captcha.CaptchaFeature;

import toothpick.Factory;
import toothpick.Scope;

public final class PasswordChangeRepositoryImpl__Factory implements Factory  {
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
  public PasswordChangeRepositoryImpl createInstance(Scope scope) {
    Scope parentScope = getTargetScope(scope);
    @SuppressWarnings("unchecked")
    PasswordChangeApi api = parentScope.getInstance(PasswordChangeApi.class);
    @SuppressWarnings("unchecked")
    Dispatchers dispatchers = parentScope.getInstance(Dispatchers.class);
    @SuppressWarnings("unchecked")
    CriticalErrorHandler errorHandler = parentScope.getInstance(CriticalErrorHandler.class);
    @SuppressWarnings("unchecked")
    CaptchaFeature captchaFeature = parentScope.getInstance(CaptchaFeature.class);
    // Arguments follow the constructor's order of api, dispatchers, errorHandler and
    // captchaFeature; reordering the constructor parameters means changing this call to match.
    return new PasswordChangeRepositoryImpl(api, dispatchers, errorHandler, captchaFeature);
  }

}
