/*
 * Creates a FiatCurrencyViewModel from six scope lookups: the fiat screen params, the buy
 * calculators, the fiat currencies feature, the filter interactor, the flow router and the A/B
 * tests feature. All six are fed to the constructor in that order. The flags report none of the
 * scope, singleton or releasable annotations.
 */
package com.jalveno.app.ui.feature.buy.fiat.currencies.ui;

import com.jalveno.app.sdk.api.ab.AbTestsFeature;
import com.jalveno.app.sdk.api.buy.calculators.BuyCalculatorsFeature;
import com.jalveno.app.sdk.api.currencies.fiat.FiatCurrenciesFeature;
import com.jalveno.app.ui.feature.buy.fiat.currencies.domain.FiatCurrencyFilterInteractor;
import com.valsarex.system.navigation.FlowRouter;

import toothpick.Factory;
import toothpick.Scope;

public final class FiatCurrencyViewModel__Factory implements Factory{
  @Override
  public FiatCurrencyViewModel createInstance(Scope scope) {
    // The target scope is the argument itself, so all six lookups use the caller's scope.
    Scope targetScope = getTargetScope(scope);
    // The scope has to provide FiatCurrenciesScreenParams, or the view model cannot be built.
    FiatCurrenciesScreenParams screenParams = targetScope.getInstance(FiatCurrenciesScreenParams.class);
    BuyCalculatorsFeature buyCalculatorsFeature = targetScope.getInstance(BuyCalculatorsFeature.class);
    FiatCurrenciesFeature currenciesFeature = targetScope.getInstance(FiatCurrenciesFeature.class);
    FiatCurrencyFilterInteractor filterInteractor = targetScope.getInstance(FiatCurrencyFilterInteractor.class);
    FlowRouter flowRouter = targetScope.getInstance(FlowRouter.class);
    AbTestsFeature abTestsFeature = targetScope.getInstance(AbTestsFeature.class);
    // Argument order follows the constructor's parameter list.
    return new FiatCurrencyViewModel(screenParams,buyCalculatorsFeature,currenciesFeature,filterInteractor,flowRouter,abTestsFeature);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation(){
     return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation(){
     return false;
  }

  @Override
  public boolean hasSingletonAnnotation(){
     return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation(){
     return false;
  }

  @Override
  public boolean hasScopeAnnotation(){
     return false;
  }

}
