/*
 * Assembles a BuyCountryStatesViewModel by pulling six collaborators from the Toothpick scope and
 * passing them to its constructor. Those collaborators are the country and calculator features,
 * the states filter interactor, analytics, the flow router and the screen params.
 */
package com.jalveno.app.ui.feature.buy.states.ui;

import toothpick.Factory;
import toothpick.Scope;

import com.jalveno.app.sdk.api.appevents.AppEventsFeature;
import com.jalveno.app.sdk.api.buy.calculators.BuyCalculatorsFeature;
import com.jalveno.app.sdk.api.buy.countries.BuyCountryFeature;
import com.jalveno.app.ui.feature.buy.states.domain.BuyCountryStatesFilterInteractor;
import com.valsarex.system.navigation.FlowRouter;

public final  class BuyCountryStatesViewModel__Factory implements Factory<BuyCountryStatesViewModel> {
  @Override
  public BuyCountryStatesViewModel createInstance(Scope scope) {
    // getTargetScope returns the given scope, so every lookup below sees the bindings of the
    // caller's scope and its ancestors.
    Scope targetScope = this.getTargetScope(scope);
    BuyCountryFeature countriesFeature = targetScope.getInstance(BuyCountryFeature.class);
    BuyCountryStatesFilterInteractor filter = targetScope.getInstance(BuyCountryStatesFilterInteractor.class);
    AppEventsFeature analytics = targetScope.getInstance(AppEventsFeature.class);
    FlowRouter router = targetScope.getInstance(FlowRouter.class);
    // Screen params are not built here, so the scope must be able to supply a
    // BuyCountryStatesScreenParams when the view model is requested.
    BuyCountryStatesScreenParams params = targetScope.getInstance(BuyCountryStatesScreenParams.class);
    BuyCalculatorsFeature calculators = targetScope.getInstance(BuyCalculatorsFeature.class);
    // The argument order must match the constructor: countries, filter, analytics, router, params,
    // calculators. Calculators comes last, even though it is fetched as a feature.
    return new BuyCountryStatesViewModel(countriesFeature, filter, analytics, router, params, calculators);
  }

  @Override
  public boolean hasSingletonAnnotation() {
    // No annotation flag is set, so each request builds a new view model.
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
