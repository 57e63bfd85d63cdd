/*
 * Builds a CalculatorAnalyticsInteractor for a Toothpick scope by asking that scope for an
 * AppEventsFeature and passing it to the constructor, so each createInstance call makes a new
 * object.
 */
package com.jalveno.app.features.exchange.domain.analytics;

import com.jalveno.app.sdk.api.appevents.AppEventsFeature;

import toothpick.Factory;
import toothpick.Scope;

public final class CalculatorAnalyticsInteractor__Factory implements Factory<CalculatorAnalyticsInteractor> {
  @Override
  public boolean hasProvidesSingletonAnnotation() {
    // Every annotation flag in this class answers false, so the binding carries no singleton,
    // releasable or scope marking.
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public CalculatorAnalyticsInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The class key must match the constructor's only parameter. Changing that parameter type also
    // means changing this class key.
    return new CalculatorAnalyticsInteractor(targetScope.getInstance(AppEventsFeature.class));
  }
}
