/*
 * Creates an ExchangeWtpFeatureImpl for Toothpick by resolving its experiment interactor,
 * discounts feature, coroutine scope and app-events feature from the supplied scope and passing
 * them to the constructor. Its flag methods all report no annotations, so Toothpick treats the
 * class as unscoped and builds a fresh instance on each request.
 */
package com.jalveno.app.sdk.feature.exchange.wtp;

import com.jalveno.app.sdk.api.appevents.AppEventsFeature;
import com.jalveno.app.sdk.api.discounts.DiscountsFeature;
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope;
import com.jalveno.app.sdk.feature.exchange.wtp.domain.WtpExperimentInteractor;

import toothpick.Factory;
import toothpick.Scope;

public final class ExchangeWtpFeatureImpl__Factory implements Factory<ExchangeWtpFeatureImpl> {
  @Override
  public  ExchangeWtpFeatureImpl createInstance(Scope scope) {
    // getTargetScope returns its argument unchanged, so the lookups below run against the caller's
    // scope.
    scope = getTargetScope(scope);
    WtpExperimentInteractor experimentInteractor = scope.getInstance(WtpExperimentInteractor.class);
    DiscountsFeature discountsFeature = scope.getInstance(DiscountsFeature.class);
    EnvCoroutineScope envCoroutineScope = scope.getInstance(EnvCoroutineScope.class);
    AppEventsFeature appEventsFeature = scope.getInstance(AppEventsFeature.class);
    // All four dependencies are fetched by type alone. Each assignment above throws
    // ClassCastException if the scope returns a different type.
    ExchangeWtpFeatureImpl instance = new ExchangeWtpFeatureImpl(experimentInteractor, discountsFeature, envCoroutineScope, appEventsFeature);
    return instance;
    }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    // Returning false here means there is no singleton caching, so every resolution calls
    // createInstance again.
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public  Scope getTargetScope(Scope scope) {
    return scope;
  }
}
