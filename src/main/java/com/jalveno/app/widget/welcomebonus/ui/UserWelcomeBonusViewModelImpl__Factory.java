/*
 * Builds UserWelcomeBonusViewModelImpl by asking the requesting scope for five features and
 * handing them to the constructor. The class implements the raw Factory type, so createInstance's
 * narrower return type is an override of the erased Object-returning method.
 */
package com.jalveno.app.widget.welcomebonus.ui;

import com.jalveno.app.sdk.api.appevents.AppEventsFeature;
import com.jalveno.app.sdk.api.discounts.DiscountsFeature;
import com.jalveno.app.ui.api.exchange.flow.UiExchangeFlowFeature;
import com.jalveno.app.ui.api.navigation.tabs.UiNavigationTabsFeature;
import com.jalveno.app.ui.api.navigation.topflow.UiTopFlowFeature;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Creates UserWelcomeBonusViewModelImpl from the discounts, navigation and app events features of
 * the requesting scope; a new instance each time.
 */
public final class UserWelcomeBonusViewModelImpl__Factory implements Factory {
  @Override
  public UserWelcomeBonusViewModelImpl createInstance(Scope scope) {
    // getTargetScope hands back the same scope, so each lookup resolves against the requester's
    // own bindings.
    Scope targetScope = getTargetScope(scope);
    DiscountsFeature discounts = targetScope.getInstance(DiscountsFeature.class);
    UiTopFlowFeature topFlow = targetScope.getInstance(UiTopFlowFeature.class);
    UiNavigationTabsFeature navigationTabs = targetScope.getInstance(UiNavigationTabsFeature.class);
    UiExchangeFlowFeature exchangeFlow = targetScope.getInstance(UiExchangeFlowFeature.class);
    AppEventsFeature appEvents = targetScope.getInstance(AppEventsFeature.class);
    // Arguments follow the constructor's parameter order, and their five distinct types let the
    // compiler check it.
    return new UserWelcomeBonusViewModelImpl(discounts, topFlow, navigationTabs, exchangeFlow, appEvents);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All five flags answer false, so Toothpick treats the class as unscoped, with no scope
   * annotation to match against the target scope.
   */
  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
