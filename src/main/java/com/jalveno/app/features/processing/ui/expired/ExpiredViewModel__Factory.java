/*
 * Builds ExpiredViewModel objects for Toothpick out of eight dependencies taken from the
 * requesting scope. These are a FlowRouter, clipboard, processing, app events, exchange flow UI,
 * navigation tabs, an exchange feature factory and themes. Control runs straight through
 * createInstance: resolve the target scope once, fetch each dependency, then call the constructor.
 * No annotation flag is set, so every request produces a fresh instance.
 */
package com.jalveno.app.features.processing.ui.expired;

import com.jalveno.app.sdk.api.appevents.AppEventsFeature;
import com.jalveno.app.sdk.api.clipboard.ClipboardFeature;
import com.jalveno.app.sdk.api.exchange.factory.ExchangeFeatureFactory;
import com.jalveno.app.sdk.api.processing.ProcessingFeature;
import com.jalveno.app.sdk.api.themes.ThemesFeature;
import com.jalveno.app.ui.api.exchange.flow.UiExchangeFlowFeature;
import com.jalveno.app.ui.api.navigation.tabs.UiNavigationTabsFeature;
import com.valsarex.system.navigation.FlowRouter;

import toothpick.Factory;
import toothpick.Scope;

public final class ExpiredViewModel__Factory implements Factory<ExpiredViewModel> {
  @Override
  public ExpiredViewModel createInstance(Scope scope) {
    // Computing the scope once keeps all eight lookups against the same scope object.
    Scope targetScope = getTargetScope(scope);
    FlowRouter flowRouter = targetScope.getInstance(FlowRouter.class);
    ClipboardFeature clipboardFeature = targetScope.getInstance(ClipboardFeature.class);
    ProcessingFeature processingFeature = targetScope.getInstance(ProcessingFeature.class);
    AppEventsFeature appEventsFeature = targetScope.getInstance(AppEventsFeature.class);
    UiExchangeFlowFeature uiExchangeFlowFeature = targetScope.getInstance(UiExchangeFlowFeature.class);
    UiNavigationTabsFeature uiNavigationTabsFeature = targetScope.getInstance(UiNavigationTabsFeature.class);
    // This is a factory for exchange features, not a built feature, so the view model receives the
    // means to create exchange features itself.
    ExchangeFeatureFactory exchangeFeatureFactory = targetScope.getInstance(ExchangeFeatureFactory.class);
    ThemesFeature themesFeature = targetScope.getInstance(ThemesFeature.class);
    // The arguments are passed in the same order they were fetched, which must mirror the
    // constructor's parameter list.
    return new ExpiredViewModel(flowRouter, clipboardFeature, processingFeature, appEventsFeature, uiExchangeFlowFeature, uiNavigationTabsFeature, exchangeFeatureFactory, themesFeature);
  }

  @Override
  public boolean hasReleasableAnnotation() {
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
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  /**
   * It returns the caller's scope unchanged, so dependencies resolve where the request was made.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
