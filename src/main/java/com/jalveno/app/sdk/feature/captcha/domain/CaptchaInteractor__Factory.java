/*
 * Builds a CaptchaInteractor for Toothpick. Its single CaptchaRepository dependency is resolved
 * from the caller's scope when the instance is created.
 */
package com.jalveno.app.sdk.feature.captcha.domain;

import toothpick.Factory;
import toothpick.Scope;

public final class CaptchaInteractor__Factory implements Factory<CaptchaInteractor> {
  @Override
  public CaptchaInteractor createInstance(Scope scope) {
    // CaptchaRepository is requested by its declared type, so the interactor receives whatever the
    // scope binds to that type.
    return new CaptchaInteractor(getTargetScope(scope).getInstance(CaptchaRepository.class));
  }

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
