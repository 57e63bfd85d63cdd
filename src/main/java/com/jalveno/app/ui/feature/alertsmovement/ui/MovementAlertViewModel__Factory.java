/*
 * Lets Toothpick build MovementAlertViewModel by pulling each of its seven constructor arguments
 * from a scope. The flag methods report no singleton, releasable or scope annotation.
 * getTargetScope hands back the caller's scope unchanged, so createInstance resolves every
 * dependency from the scope it was called with.
 */
package com.jalveno.app.ui.feature.alertsmovement.ui;

import com.jalveno.app.sdk.api.alerts.storage.AlertsFeatures;
import com.jalveno.app.sdk.api.appevents.AppEventsFeature;
import com.jalveno.app.sdk.api.currencies.crypto.CryptoCurrenciesFeature;
import com.jalveno.app.sdk.api.explore.coininfo.storage.ExploreCoinInfoFeatures;
import com.jalveno.app.sdk.api.themes.ThemesFeature;
import com.valsarex.system.navigation.FlowRouter;

import toothpick.Factory;
import toothpick.Scope;

public final class MovementAlertViewModel__Factory implements Factory {
  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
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

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public MovementAlertViewModel createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // Arguments are fetched in the constructor's parameter order, from screen params through app
    // events. A reorder or new parameter in that constructor has to be mirrored here, and each
    // listed type must be resolvable from this scope or one of its parents.
    return new MovementAlertViewModel(
        scope.getInstance(MovementAlertScreenParams.class),
        scope.getInstance(AlertsFeatures.class),
        scope.getInstance(ExploreCoinInfoFeatures.class),
        scope.getInstance(FlowRouter.class),
        scope.getInstance(ThemesFeature.class),
        scope.getInstance(CryptoCurrenciesFeature.class),
        scope.getInstance(AppEventsFeature.class));
  }
}
