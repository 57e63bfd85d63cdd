/*
 * Constructs ExchangeBonusViewModelImpl for Toothpick from four scope lookups: the top-flow,
 * navigation-tabs and exchange-flow UI features, plus the widget params. Each is fetched in turn
 * from the scope handed to createInstance and passed to the constructor by position. No scope,
 * singleton or releasable annotation is reported, so the factory adds no caching.
 */
package com.jalveno.app.widget.exchangebonus.ui;

import com.jalveno.app.ui.api.exchange.flow.UiExchangeFlowFeature;
import com.jalveno.app.ui.api.navigation.tabs.UiNavigationTabsFeature;
import com.jalveno.app.ui.api.navigation.topflow.UiTopFlowFeature;
import com.jalveno.app.widget.exchangebonus.ExchangeBonusWidgetParams;

import toothpick.Factory;
import toothpick.Scope;

public final class ExchangeBonusViewModelImpl__Factory implements Factory {
  @Override
  public ExchangeBonusViewModelImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    UiTopFlowFeature topFlowFeature = targetScope.getInstance(UiTopFlowFeature.class);
    UiNavigationTabsFeature navigationTabsFeature = targetScope.getInstance(UiNavigationTabsFeature.class);
    UiExchangeFlowFeature exchangeFlowFeature = targetScope.getInstance(UiExchangeFlowFeature.class);
    ExchangeBonusWidgetParams params = targetScope.getInstance(ExchangeBonusWidgetParams.class);
    // Arguments go in the same order as the lookups above. The four types differ, so a reordered
    // constructor signature would fail to compile rather than mix them up.
    return new ExchangeBonusViewModelImpl(topFlowFeature, navigationTabsFeature, exchangeFlowFeature, params);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
