/*
 * Toothpick factory for MarketStatsViewModel: createInstance resolves six dependencies in the
 * scope given and passes them to the constructor in that order. The ticker arrives as a
 * PrimitiveWrapper binding, which MarketStatsFragment adds before it asks for the view model.
 */
package com.jalveno.app.ui.feature.explore.marketstats.ui;

import com.jalveno.app.sdk.api.auth.login.AuthLoginFeature;
import com.jalveno.app.sdk.api.explore.coininfo.storage.ExploreCoinInfoFeatures;
import com.jalveno.app.ui.api.auth.flow.UiAuthFlowFeature;
import com.jalveno.app.ui.api.navigation.topflow.UiTopFlowFeature;
import com.valsarex.system.navigation.FlowRouter;
import com.valsarex.system.toothpick.PrimitiveWrapper;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Creates MarketStatsViewModel from the scope passed in (the ticker is its PrimitiveWrapper). No flag is set, so
 * every call builds a separate view model.
 */
public final class MarketStatsViewModel__Factory implements Factory<MarketStatsViewModel> {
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
  @SuppressWarnings("unchecked")
  public MarketStatsViewModel createInstance(Scope scope) {
    // getTargetScope returns the scope unchanged, so every lookup below starts in the caller's
    // scope.
    Scope targetScope = getTargetScope(scope);
    ExploreCoinInfoFeatures infoFeatures = targetScope.getInstance(ExploreCoinInfoFeatures.class);
    AuthLoginFeature loginFeature = targetScope.getInstance(AuthLoginFeature.class);
    UiAuthFlowFeature uiAuthFlowFeature = targetScope.getInstance(UiAuthFlowFeature.class);
    UiTopFlowFeature topFlow = targetScope.getInstance(UiTopFlowFeature.class);
    FlowRouter router = targetScope.getInstance(FlowRouter.class);
    // PrimitiveWrapper.class is a raw type, so the String type argument is not checked at runtime;
    // the method's SuppressWarnings covers this unchecked assignment.
    PrimitiveWrapper<String> ticker = targetScope.getInstance(PrimitiveWrapper.class);
    return new MarketStatsViewModel(infoFeatures, loginFeature, uiAuthFlowFeature, topFlow, router, ticker);
  }
}
