/*
 * Lets Toothpick build BuyBottomSheetViewModel from six lookups in the caller's scope: a String
 * qualified by the BuyCalcIdName name, the buy calculators and buy providers features,
 * Dispatchers, ActivityContextHolder and AppEventsFeature.
 */
package com.jalveno.app.ui.feature.buy.calculator.ui;

import toothpick.Factory;
import toothpick.Scope;

import com.jalveno.app.base.domain.dispatchers.Dispatchers;
import com.jalveno.app.base.presentation.ActivityContextHolder;
import com.jalveno.app.sdk.api.appevents.AppEventsFeature;
import com.jalveno.app.sdk.api.buy.calculators.BuyCalculatorsFeature;
import com.jalveno.app.sdk.api.buy.providers.BuyProvidersFeature;

public final class BuyBottomSheetViewModel__Factory implements Factory {
  @Override
  public BuyBottomSheetViewModel createInstance(Scope scope) {
    // getTargetScope returns the passed scope, so all six lookups hit that scope or its parents,
    // and the String must be bound there under that exact qualifier name, the same one
    // CalculatorViewModel__Factory reads.
    Scope targetScope = getTargetScope(scope);
    // The explicit casts only restate the type that the generic getInstance already returns;
    // arguments are passed positionally in constructor order.
    return new BuyBottomSheetViewModel(
        (java.lang.String) targetScope.getInstance(java.lang.String.class, "com.jalveno.app.ui.api.buy.base.entity.BuyCalcIdName"),
        (BuyCalculatorsFeature) targetScope.getInstance(BuyCalculatorsFeature.class),
        (BuyProvidersFeature) targetScope.getInstance(BuyProvidersFeature.class),
        (Dispatchers) targetScope.getInstance(Dispatchers.class),
        (ActivityContextHolder) targetScope.getInstance(ActivityContextHolder.class),
        (AppEventsFeature) targetScope.getInstance(AppEventsFeature.class)
        );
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
