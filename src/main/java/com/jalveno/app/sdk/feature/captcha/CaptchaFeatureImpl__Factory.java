/*
 * Builds a CaptchaFeatureImpl for the Toothpick injector. It asks the caller's scope for a
 * CaptchaInteractor and passes it to the constructor each time createInstance runs.
 */
package com.jalveno.app.sdk.feature.captcha;

import com.jalveno.app.sdk.feature.captcha.domain.CaptchaInteractor;

import toothpick.Factory;
import toothpick.Scope;

public final class CaptchaFeatureImpl__Factory implements Factory<CaptchaFeatureImpl> {
  @Override
  public CaptchaFeatureImpl createInstance(Scope scope) {
    CaptchaInteractor captchaInteractor = getTargetScope(scope).getInstance(CaptchaInteractor.class);
    return new CaptchaFeatureImpl(captchaInteractor);
  }

  /**
   * The argument is returned unchanged, so the lookup uses the caller's scope and its parents.
   */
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
