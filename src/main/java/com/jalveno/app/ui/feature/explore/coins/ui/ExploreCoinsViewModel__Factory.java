/*
 * Builds an ExploreCoinsViewModel for Toothpick by pulling its fourteen constructor dependencies
 * from the scope it is handed. createInstance asks getTargetScope which scope to use, which is the
 * caller's own, and performs every lookup before constructing, so a lookup that throws leaves no
 * partly built view model. The five annotation flags all report false: the class declares no
 * singleton, releasable or scope annotation of its own.
 */
package com.jalveno.app.ui.feature.explore.coins.ui;

import com.jalveno.app.base.domain.dispatchers.Dispatchers;
import com.jalveno.app.base.presentation.compose.keyboard.KeyboardStateFeature;
import com.jalveno.app.sdk.api.alerts.storage.AlertsFeatures;
import com.jalveno.app.sdk.api.appevents.AppEventsFeature;
import com.jalveno.app.sdk.api.currencies.crypto.CryptoCurrenciesFeature;
import com.jalveno.app.sdk.api.explore.coins.factory.ExploreCoinsFeatureFactory;
import com.jalveno.app.sdk.api.explore.main.filter.ExploreMainFilterFeature;
import com.jalveno.app.sdk.api.themes.ThemesFeature;
import com.jalveno.app.ui.api.alerts.movement.UiMovementAlertFeature;
import com.jalveno.app.ui.api.alerts.target.UiTargetAlertFeature;
import com.jalveno.app.ui.api.explore.UiExploreCoinsFeature;
import com.jalveno.app.ui.api.explore.coininfo.UiExploreCoinInfoFeature;
import com.valsarex.system.navigation.FlowRouter;

@SuppressWarnings({
    "rawtypes",
    "unchecked"
})
public final class ExploreCoinsViewModel__Factory implements toothpick.Factory {
  // False means the factory by itself asks for no caching, so each createInstance call builds a
  // new view model unless the scope's binding reuses one.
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

  // With no scope annotation, Toothpick has no annotated scope to move creation into, which
  // matches getTargetScope returning its argument.
  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public ExploreCoinsViewModel createInstance(toothpick.Scope scope) {
    // Bindings therefore come from the scope passed in, including what Toothpick finds through its
    // parent scopes.
    toothpick.Scope targetScope = getTargetScope(scope);
    // Each result is typed as the requested class, so a binding of another type fails here with
    // ClassCastException.
    AlertsFeatures targetAlertsFeature = targetScope.getInstance(com.jalveno.app.sdk.api.alerts.storage.AlertsFeatures.class);
    FlowRouter router = targetScope.getInstance(com.valsarex.system.navigation.FlowRouter.class);
    ExploreCoinsFeatureFactory coinsFeatureFactory = targetScope.getInstance(com.jalveno.app.sdk.api.explore.coins.factory.ExploreCoinsFeatureFactory.class);
    // Screen parameters come from the scope like the services, so the scope must bind
    // ExploreCoinsScreenParams before this view model is requested.
    ExploreCoinsScreenParams screenParams = targetScope.getInstance(com.jalveno.app.ui.feature.explore.coins.ui.ExploreCoinsScreenParams.class);
    UiExploreCoinInfoFeature uiExploreCoinInfoFeature = targetScope.getInstance(com.jalveno.app.ui.api.explore.coininfo.UiExploreCoinInfoFeature.class);
    UiExploreCoinsFeature uiExploreCoinsFeature = targetScope.getInstance(com.jalveno.app.ui.api.explore.UiExploreCoinsFeature.class);
    UiTargetAlertFeature uiTargetAlertFeature = targetScope.getInstance(com.jalveno.app.ui.api.alerts.target.UiTargetAlertFeature.class);
    UiMovementAlertFeature uiMovementAlertFeature = targetScope.getInstance(com.jalveno.app.ui.api.alerts.movement.UiMovementAlertFeature.class);
    ExploreMainFilterFeature exploreMainFilterFeature = targetScope.getInstance(com.jalveno.app.sdk.api.explore.main.filter.ExploreMainFilterFeature.class);
    CryptoCurrenciesFeature cryptoCurrenciesFeature = targetScope.getInstance(com.jalveno.app.sdk.api.currencies.crypto.CryptoCurrenciesFeature.class);
    AppEventsFeature appEvents = targetScope.getInstance(com.jalveno.app.sdk.api.appevents.AppEventsFeature.class);
    KeyboardStateFeature keyboardStateFeature = targetScope.getInstance(com.jalveno.app.base.presentation.compose.keyboard.KeyboardStateFeature.class);
    Dispatchers dispatchers = targetScope.getInstance(com.jalveno.app.base.domain.dispatchers.Dispatchers.class);
    ThemesFeature themesFeature = targetScope.getInstance(com.jalveno.app.sdk.api.themes.ThemesFeature.class);
    // Arguments are matched by position, so adding, removing or reordering a parameter of the
    // ExploreCoinsViewModel constructor needs the same change to the lookups above and to this
    // argument list.
    return new ExploreCoinsViewModel(targetAlertsFeature, router, coinsFeatureFactory, screenParams, uiExploreCoinInfoFeature, uiExploreCoinsFeature, uiTargetAlertFeature, uiMovementAlertFeature, exploreMainFilterFeature, cryptoCurrenciesFeature, appEvents, keyboardStateFeature, dispatchers, themesFeature);
  }

  @Override
  public toothpick.Scope getTargetScope(toothpick.Scope scope) {
    return scope;
  }
}
