/*
 * Toothpick factory that builds ProviderViewModel from six scope lookups: the provider fragment
 * parameters, the calculators, app-events, custom-tabs and buy-flow features, and a FlowRouter.
 * All annotation flags are false, so each call creates a new view model.
 */
package com.jalveno.app.ui.feature.buy.provider.ui;

import com.jalveno.app.sdk.api.appevents.AppEventsFeature;
import com.jalveno.app.sdk.api.buy.calculators.BuyCalculatorsFeature;
import com.jalveno.app.ui.api.buy.flow.UiBuyFlowFeature;
import com.jalveno.app.ui.api.customtabs.UiCustomTabsFeature;
import com.valsarex.system.navigation.FlowRouter;

import toothpick.Factory;
import toothpick.Scope;

public final class ProviderViewModel__Factory
  implements Factory
{
  @Override
  public ProviderViewModel createInstance(Scope paramScope)
  {
    Scope localScope = getTargetScope(paramScope);
    // The screen parameters are read from the scope alongside the services, and the argument order
    // mirrors the constructor's.
    return new ProviderViewModel(localScope.getInstance(ProviderFragmentParams.class), localScope.getInstance(BuyCalculatorsFeature.class), localScope.getInstance(AppEventsFeature.class), localScope.getInstance(FlowRouter.class), localScope.getInstance(UiCustomTabsFeature.class), localScope.getInstance(UiBuyFlowFeature.class));
  }
  
  @Override
  public Scope getTargetScope(Scope paramScope)
  {
    return paramScope;
  }
  
  @Override
  public boolean hasProvidesReleasableAnnotation()
  {
    return false;
  }
  
  @Override
  public boolean hasProvidesSingletonAnnotation()
  {
    return false;
  }
  
  @Override
  public boolean hasReleasableAnnotation()
  {
    return false;
  }
  
  @Override
  public boolean hasScopeAnnotation()
  {
    return false;
  }
  
  @Override
  public boolean hasSingletonAnnotation()
  {
    return false;
  }
}
