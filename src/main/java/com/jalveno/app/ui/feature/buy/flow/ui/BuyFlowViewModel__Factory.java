/*
 * Toothpick factory that builds BuyFlowViewModel from eleven scope lookups: the calculator params,
 * a named String, eight feature bindings and a FlowRouter. It uses the incoming scope as is, and
 * all its annotation flags are false, so each call creates a new view model.
 */
package com.jalveno.app.ui.feature.buy.flow.ui;

import com.jalveno.app.sdk.api.appevents.AppEventsFeature;
import com.jalveno.app.sdk.api.buy.calculators.BuyCalculatorsFeature;
import com.jalveno.app.sdk.api.clipboard.ClipboardFeature;
import com.jalveno.app.sdk.api.config.remote.RemoteConfigFeature;
import com.jalveno.app.sdk.api.deviceid.DeviceIdFeature;
import com.jalveno.app.ui.api.buy.calculator.entity.BuyCalculatorParams;
import com.jalveno.app.ui.api.buy.provider.UiBuyProviderFeature;
import com.jalveno.app.ui.api.customtabs.UiCustomTabsFeature;
import com.jalveno.app.ui.api.navigation.tabs.UiNavigationTabsFeature;
import com.valsarex.system.navigation.FlowRouter;

import toothpick.Factory;
import toothpick.Scope;

public final class BuyFlowViewModel__Factory
  implements Factory
{
  @Override
  public BuyFlowViewModel createInstance(Scope paramScope)
  {
    Scope localScope = getTargetScope(paramScope);
    // The flow's parameters come from the scope rather than from a method argument, so whatever
    // the scope binds decides the flow's input.
    BuyCalculatorParams localBuyCalculatorParams = localScope.getInstance(BuyCalculatorParams.class);
    // A bare String binding would be ambiguous, so this lookup uses the qualifier name
    // BuyCalcIdName, and an unnamed String binding will not match it.
    String str = localScope.getInstance(String.class, "com.jalveno.app.ui.api.buy.base.entity.BuyCalcIdName");
    AppEventsFeature localAppEventsFeature = localScope.getInstance(AppEventsFeature.class);
    ClipboardFeature localClipboardFeature = localScope.getInstance(ClipboardFeature.class);
    DeviceIdFeature localDeviceIdFeature = localScope.getInstance(DeviceIdFeature.class);
    RemoteConfigFeature localRemoteConfigFeature = localScope.getInstance(RemoteConfigFeature.class);
    BuyCalculatorsFeature localBuyCalculatorsFeature = localScope.getInstance(BuyCalculatorsFeature.class);
    FlowRouter localFlowRouter = localScope.getInstance(FlowRouter.class);
    UiNavigationTabsFeature localUiNavigationTabsFeature = localScope.getInstance(UiNavigationTabsFeature.class);
    UiBuyProviderFeature localUiBuyProviderFeature = localScope.getInstance(UiBuyProviderFeature.class);
    // Arguments follow the constructor's parameter order, with the custom-tabs lookup inlined as
    // the last one.
    return new BuyFlowViewModel(localBuyCalculatorParams, str, localAppEventsFeature, localClipboardFeature, localDeviceIdFeature, localRemoteConfigFeature, localBuyCalculatorsFeature, localFlowRouter, localUiNavigationTabsFeature, localUiBuyProviderFeature, localScope.getInstance(UiCustomTabsFeature.class));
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
