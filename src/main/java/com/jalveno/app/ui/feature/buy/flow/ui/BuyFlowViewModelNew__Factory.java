/*
 * Supplies Toothpick with BuyFlowViewModelNew, built from eight scope lookups. The first is a
 * String found by the BuyCalcIdName binding name, and the rest are resolved by type. All
 * annotation flags are false, so Toothpick creates a fresh view model on every request.
 */
package com.jalveno.app.ui.feature.buy.flow.ui;

import toothpick.Factory;
import toothpick.Scope;

import com.jalveno.app.sdk.api.appevents.AppEventsFeature;
import com.jalveno.app.sdk.api.buy.calculators.BuyCalculatorsFeature;
import com.jalveno.app.sdk.api.deviceid.DeviceIdFeature;
import com.jalveno.app.ui.api.buy.calculator.entity.BuyCalculatorParams;
import com.jalveno.app.ui.api.buy.provider.UiBuyProviderFeature;
import com.jalveno.app.ui.api.navigation.tabs.UiNavigationTabsFeature;
import com.valsarex.system.navigation.FlowRouter;

public final class BuyFlowViewModelNew__Factory implements Factory<BuyFlowViewModelNew> {
  @Override
  public BuyFlowViewModelNew createInstance(Scope scope) {
    // Resolving the target scope once means every argument comes from the requesting scope.
    Scope targetScope = getTargetScope(scope);
    // Arguments are matched to the constructor by position, so this order must mirror its
    // parameter list. The String argument depends on the BuyCalcIdName name, because an unnamed
    // String lookup would not find that binding. BuyCalculatorParams is resolved by type and must
    // be available in the scope.
    BuyFlowViewModelNew target = new BuyFlowViewModelNew(targetScope.getInstance(String.class, "com.jalveno.app.ui.api.buy.base.entity.BuyCalcIdName"),targetScope.getInstance(BuyCalculatorParams.class),targetScope.getInstance(AppEventsFeature.class),targetScope.getInstance(DeviceIdFeature.class),targetScope.getInstance(BuyCalculatorsFeature.class),targetScope.getInstance(FlowRouter.class),targetScope.getInstance(UiNavigationTabsFeature.class),targetScope.getInstance(UiBuyProviderFeature.class));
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
