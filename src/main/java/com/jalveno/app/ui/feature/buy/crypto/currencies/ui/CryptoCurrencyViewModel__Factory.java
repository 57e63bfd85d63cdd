/*
 * Assembles a CryptoCurrencyViewModel from six dependencies looked up in the scope Toothpick hands
 * in. These are the crypto screen params, the buy calculators, the crypto currency list, the
 * filter interactor, the flow router and the themes feature. They are passed straight to the
 * constructor. The flags report no scope, singleton or releasable annotation.
 */
package com.jalveno.app.ui.feature.buy.crypto.currencies.ui;

import com.jalveno.app.sdk.api.buy.calculators.BuyCalculatorsFeature;
import com.jalveno.app.sdk.api.buy.currency.crypto.BuyCryptoCurrencyListFeature;
import com.jalveno.app.sdk.api.themes.ThemesFeature;
import com.jalveno.app.ui.feature.buy.crypto.currencies.domain.CryptoCurrencyFilterInteractor;
import com.valsarex.system.navigation.FlowRouter;

import toothpick.Factory;
import toothpick.Scope;

public final class CryptoCurrencyViewModel__Factory implements Factory{
  @Override
  public CryptoCurrencyViewModel createInstance(Scope scope) {
    // Since getTargetScope returns the same scope, dependencies resolve in the caller's scope and
    // not in a parent.
    Scope targetScope = getTargetScope(scope);
    // The screen params must be available from this scope before the view model is requested, or
    // construction cannot proceed.
    CryptoCurrenciesScreenParams screenParams = targetScope.getInstance(CryptoCurrenciesScreenParams.class);
    BuyCalculatorsFeature buyCalculatorsFeature = targetScope.getInstance(BuyCalculatorsFeature.class);
    BuyCryptoCurrencyListFeature cryptoCurrencyListFeature = targetScope.getInstance(BuyCryptoCurrencyListFeature.class);
    // The filter interactor has its own factory taking no dependencies, so the scope can build it
    // on demand.
    CryptoCurrencyFilterInteractor filterInteractor = targetScope.getInstance(CryptoCurrencyFilterInteractor.class);
    FlowRouter flowRouter = targetScope.getInstance(FlowRouter.class);
    ThemesFeature themesFeature = targetScope.getInstance(ThemesFeature.class);
    // Argument order matches the constructor's parameter order.
    return new CryptoCurrencyViewModel(screenParams,buyCalculatorsFeature,cryptoCurrencyListFeature,filterInteractor,flowRouter,themesFeature);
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
