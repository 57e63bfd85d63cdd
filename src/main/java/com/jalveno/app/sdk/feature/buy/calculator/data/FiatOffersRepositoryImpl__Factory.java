/*
 * Constructs FiatOffersRepositoryImpl from six dependencies resolved through the Toothpick scope
 * given to createInstance: the fiat offers API, the A/B test feature, dispatchers, an AppsFlyer
 * feature, the captcha feature and a critical error handler. Lookups happen one after another, and
 * the constructor runs only after all of them succeed. With every annotation flag false, Toothpick
 * keeps no instance, so each request produces a separate repository.
 */
package com.jalveno.app.sdk.feature.buy.calculator.data;

import com.jalveno.app.base.data.network.wrappers.CriticalErrorHandler;
import com.jalveno.app.base.domain.dispatchers.Dispatchers;
import com.jalveno.app.sdk.api.ab.AbTestsFeature;
import com.jalveno.app.sdk.api.appsflyer.AppsFlyerFeature;
import com.jalveno.app.sdk.api.captcha.CaptchaFeature;
import com.jalveno.app.sdk.feature.buy.calculator.data.network.FiatOffersApi;

import toothpick.Factory;
import toothpick.Scope;

public final class FiatOffersRepositoryImpl__Factory implements Factory {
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
  public FiatOffersRepositoryImpl createInstance(Scope scope) {
    final Scope targetScope = getTargetScope(scope);
    // Each getInstance searches the caller's scope and then its parents, and an unbound type stops
    // creation here.
    FiatOffersApi fiatOffersApi = targetScope.getInstance(FiatOffersApi.class);
    AbTestsFeature abTestsFeature = targetScope.getInstance(AbTestsFeature.class);
    Dispatchers dispatchers = targetScope.getInstance(Dispatchers.class);
    AppsFlyerFeature appsFlyerFeature = targetScope.getInstance(AppsFlyerFeature.class);
    CaptchaFeature captchaFeature = targetScope.getInstance(CaptchaFeature.class);
    CriticalErrorHandler criticalErrorHandler = targetScope.getInstance(CriticalErrorHandler.class);
    // Argument order mirrors the constructor's parameter list, so changing the constructor means
    // updating these lookups too.
    return new FiatOffersRepositoryImpl(fiatOffersApi, abTestsFeature, dispatchers, appsFlyerFeature, captchaFeature, criticalErrorHandler);
  }
}
