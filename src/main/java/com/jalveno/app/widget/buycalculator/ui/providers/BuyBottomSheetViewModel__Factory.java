/*
 * Provides BuyBottomSheetViewModel to Toothpick by resolving six dependencies from the caller's
 * scope in constructor order. These are the calculator widget params, the calculator and provider
 * features, the dispatchers, the activity context holder and analytics.
 */
package com.jalveno.app.widget.buycalculator.ui.providers;

import toothpick.Factory;
import toothpick.Scope;

import com.jalveno.app.base.domain.dispatchers.Dispatchers;
import com.jalveno.app.base.presentation.ActivityContextHolder;
import com.jalveno.app.sdk.api.appevents.AppEventsFeature;
import com.jalveno.app.sdk.api.buy.calculators.BuyCalculatorsFeature;
import com.jalveno.app.sdk.api.buy.providers.BuyProvidersFeature;
import com.jalveno.app.widget.buycalculator.BuyCalculatorWidgetParams;

public final  class BuyBottomSheetViewModel__Factory implements Factory<BuyBottomSheetViewModel> {
  @Override
  public BuyBottomSheetViewModel createInstance(Scope scope) {
    // The scope is used as given, so these lookups see the bindings of that scope and its
    // ancestors.
    Scope targetScope = this.getTargetScope(scope);
    // The widget params come from the scope, so a BuyCalculatorWidgetParams binding must be
    // reachable before the view model is requested.
    BuyCalculatorWidgetParams params = (BuyCalculatorWidgetParams)targetScope.getInstance(BuyCalculatorWidgetParams.class);
    BuyCalculatorsFeature buyCalculatorsFeature = (BuyCalculatorsFeature)targetScope.getInstance(BuyCalculatorsFeature.class);
    BuyProvidersFeature buyProvidersFeature = (BuyProvidersFeature)targetScope.getInstance(BuyProvidersFeature.class);
    Dispatchers dispatchers = (Dispatchers)targetScope.getInstance(Dispatchers.class);
    // The view model receives the ActivityContextHolder object itself, not an activity taken from
    // it.
    ActivityContextHolder activityHolder = (ActivityContextHolder)targetScope.getInstance(ActivityContextHolder.class);
    AppEventsFeature analytics = (AppEventsFeature)targetScope.getInstance(AppEventsFeature.class);
    // Each call builds a new view model from the instances resolved above, and this factory keeps
    // no reference to it.
    return new BuyBottomSheetViewModel(params, buyCalculatorsFeature, buyProvidersFeature, dispatchers, activityHolder, analytics);
  }

  @Override
  public boolean hasSingletonAnnotation() {
    // With all flags false there is no singleton or releasable handling, and getTargetScope does
    // not redirect creation to another scope.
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
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return  scope;
  }
}
