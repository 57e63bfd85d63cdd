/*
 * Builds BuyCountryViewModel for Toothpick from seven dependencies looked up in the scope. These
 * include the BuyCountryFilterInteractor that its own factory creates and a
 * BuyCountriesScreenParams object. The binding is unscoped, so each request returns a new view
 * model.
 */
package com.jalveno.app.ui.feature.buy.countries.ui;

import toothpick.Factory;
import toothpick.Scope;

import com.jalveno.app.base.presentation.ActivityContextHolder;
import com.jalveno.app.sdk.api.appevents.AppEventsFeature;
import com.jalveno.app.sdk.api.buy.calculators.BuyCalculatorsFeature;
import com.jalveno.app.sdk.api.buy.countries.BuyCountryFeature;
import com.jalveno.app.ui.feature.buy.countries.domain.BuyCountryFilterInteractor;
import com.valsarex.system.navigation.FlowRouter;

public final class BuyCountryViewModel__Factory implements Factory<BuyCountryViewModel> {
  @Override
  public BuyCountryViewModel createInstance(Scope scope) {
    // Every argument is read from this one scope, which is the caller's scope because
    // getTargetScope returns it unchanged.
    Scope targetScope = getTargetScope(scope);
    // The order of arguments must follow the constructor's parameter list, since they are matched
    // by position. BuyCountriesScreenParams, in sixth place, has to be resolvable from the scope,
    // or resolution fails before the view model is built.
    BuyCountryViewModel target = new BuyCountryViewModel(targetScope.getInstance(BuyCountryFeature.class),targetScope.getInstance(BuyCountryFilterInteractor.class),targetScope.getInstance(ActivityContextHolder.class),targetScope.getInstance(AppEventsFeature.class),targetScope.getInstance(FlowRouter.class),targetScope.getInstance(BuyCountriesScreenParams.class),targetScope.getInstance(BuyCalculatorsFeature.class));
    return target;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

}
