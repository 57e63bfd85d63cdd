/*
 * Toothpick factory for NavigationTabsViewModel. createInstance pulls fourteen dependencies from
 * the given scope and passes them straight to the constructor: splash, exchange, language, app
 * event, keyboard state and routing features, the tab interactor and one UI feature per flow.
 * Nothing is cached, so each call yields a new view model.
 */
package com.jalveno.app.ui.feature.navigation.tabs.ui;

import com.jalveno.app.base.presentation.compose.keyboard.KeyboardStateFeature;
import com.jalveno.app.sdk.api.appevents.AppEventsFeature;
import com.jalveno.app.sdk.api.exchange.factory.ExchangeFeatureFactory;
import com.jalveno.app.sdk.api.languages.LanguagesFeature;
import com.jalveno.app.sdk.api.splash.SplashFeature;
import com.jalveno.app.ui.api.buy.flow.UiBuyFlowFeature;
import com.jalveno.app.ui.api.exchange.flow.UiExchangeFlowFeature;
import com.jalveno.app.ui.api.explore.UiExploreFlowFeature;
import com.jalveno.app.ui.api.history.flow.UiHistoryFlowFeature;
import com.jalveno.app.ui.api.drarera.UiDrareRaFeature;
import com.jalveno.app.ui.api.settings.flow.UiSettingsFlowFeature;
import com.jalveno.app.ui.api.support.flow.UiSupportFlowFeature;
import com.jalveno.app.ui.feature.navigation.tabs.domain.TabsInteractor;
import com.valsarex.system.navigation.FlowRouter;

import toothpick.Factory;
import toothpick.Scope;

public final class NavigationTabsViewModel__Factory implements Factory {
  @Override
  public NavigationTabsViewModel createInstance(final Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Arguments are passed by position, so their order here must match the constructor's parameter
    // order, with UiDrareRaFeature last, after FlowRouter. Each lookup needs a binding somewhere
    // in the scope chain, or creation fails.
    return new NavigationTabsViewModel(
        targetScope.getInstance(SplashFeature.class),
        targetScope.getInstance(ExchangeFeatureFactory.class),
        targetScope.getInstance(LanguagesFeature.class),
        targetScope.getInstance(UiBuyFlowFeature.class),
        targetScope.getInstance(UiExchangeFlowFeature.class),
        targetScope.getInstance(UiExploreFlowFeature.class),
        targetScope.getInstance(UiHistoryFlowFeature.class),
        targetScope.getInstance(UiSettingsFlowFeature.class),
        targetScope.getInstance(UiSupportFlowFeature.class),
        targetScope.getInstance(TabsInteractor.class),
        targetScope.getInstance(AppEventsFeature.class),
        targetScope.getInstance(KeyboardStateFeature.class),
        targetScope.getInstance(FlowRouter.class),
        targetScope.getInstance(UiDrareRaFeature.class)
        );
  }

  /**
   * Returning the same scope means every lookup above starts from the caller's scope.
   */
  @Override
  public Scope getTargetScope(final Scope originalScope) {
    return originalScope;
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
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
