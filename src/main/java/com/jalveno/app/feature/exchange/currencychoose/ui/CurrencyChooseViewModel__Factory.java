/*
 * Builds a CurrencyChooseViewModel for Toothpick from six dependencies looked up in the requesting
 * scope: the CurrencyChooseMode, a FlowRouter, crypto currency data, Dispatchers, a
 * CurrencyChooseDelegate and ThemesFeature. The mode is resolved from the scope just like the
 * other five, so it has to be obtainable there before the view model is requested. All has* flags
 * are false, so a new view model is built for each request.
 */
package com.jalveno.app.feature.exchange.currencychoose.ui;

import com.jalveno.app.base.domain.dispatchers.Dispatchers;
import com.jalveno.app.feature.exchange.currencychoose.delegates.CurrencyChooseDelegate;
import com.jalveno.app.sdk.api.currencies.crypto.data.CryptoCurrenciesDataFeature;
import com.jalveno.app.sdk.api.themes.ThemesFeature;
import com.valsarex.system.navigation.FlowRouter;

import toothpick.Factory;
import toothpick.Scope;

public final class CurrencyChooseViewModel__Factory implements Factory  {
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
  public CurrencyChooseViewModel createInstance(Scope scope) {
    Scope parentScope = getTargetScope(scope);
    @SuppressWarnings("unchecked")
    CurrencyChooseMode mode = parentScope.getInstance(CurrencyChooseMode.class);
    @SuppressWarnings("unchecked")
    FlowRouter router = parentScope.getInstance(FlowRouter.class);
    @SuppressWarnings("unchecked")
    CryptoCurrenciesDataFeature currenciesFeature = parentScope.getInstance(CryptoCurrenciesDataFeature.class);
    @SuppressWarnings("unchecked")
    Dispatchers dispatchers = parentScope.getInstance(Dispatchers.class);
    @SuppressWarnings("unchecked")
    CurrencyChooseDelegate delegate = parentScope.getInstance(CurrencyChooseDelegate.class);
    @SuppressWarnings("unchecked")
    ThemesFeature themesFeature = parentScope.getInstance(ThemesFeature.class);
    // Argument order mirrors the constructor: mode, router, currencies, dispatchers, delegate,
    // themes; all six lookups complete first, so any missing binding aborts creation before the
    // view model exists.
    return new CurrencyChooseViewModel(mode, router, currenciesFeature, dispatchers, delegate, themesFeature);
  }

}
