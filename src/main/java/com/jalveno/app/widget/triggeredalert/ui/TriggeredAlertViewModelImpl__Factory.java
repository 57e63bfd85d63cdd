/*
 * Builds TriggeredAlertViewModelImpl from a Toothpick Scope by resolving all fifteen constructor
 * arguments from the scope passed in. The inputs combine an events handler and a
 * TriggeredAlertParams value with SDK features for alerts, coin info, buying, crypto currencies,
 * exchange, region and themes, plus UI flow and navigation features. The factory itself caches and
 * scopes nothing: getTargetScope hands back its argument and every annotation query answers false.
 */
package com.jalveno.app.widget.triggeredalert.ui;

import com.jalveno.app.base.presentation.events.EventsHandler;
import com.jalveno.app.sdk.api.alerts.alertinfo.storage.AlertInfoFeatures;
import com.jalveno.app.sdk.api.appevents.AppEventsFeature;
import com.jalveno.app.sdk.api.buy.calculators.BuyCalculatorsFeature;
import com.jalveno.app.sdk.api.currencies.crypto.CryptoCurrenciesFeature;
import com.jalveno.app.sdk.api.exchange.factory.ExchangeFeatureFactory;
import com.jalveno.app.sdk.api.explore.coininfo.storage.ExploreCoinInfoFeatures;
import com.jalveno.app.sdk.api.region.GetRegionFeature;
import com.jalveno.app.sdk.api.themes.ThemesFeature;
import com.jalveno.app.ui.api.buy.flow.UiBuyFlowFeature;
import com.jalveno.app.ui.api.exchange.flow.UiExchangeFlowFeature;
import com.jalveno.app.ui.api.drarera.UiDrareRaFeature;
import com.jalveno.app.ui.api.navigation.tabs.UiNavigationTabsFeature;
import com.jalveno.app.ui.api.navigation.topflow.UiTopFlowFeature;
import com.jalveno.app.widget.triggeredalert.TriggeredAlertParams;

import toothpick.Factory;
import toothpick.Scope;

public final class TriggeredAlertViewModelImpl__Factory implements Factory<TriggeredAlertViewModelImpl> {
    @Override
    public TriggeredAlertViewModelImpl createInstance(Scope scope) {
        // Resolving through getTargetScope means a change there would move all fifteen lookups at
        // once.
        scope = getTargetScope(scope);
        // The positional order follows the constructor. AppEventsFeature comes last here but third
        // in the stories factory, so copying an argument list between factories would put it in
        // the wrong place.
        return new TriggeredAlertViewModelImpl(
                scope.getInstance(EventsHandler.class),
                scope.getInstance(TriggeredAlertParams.class),
                scope.getInstance(AlertInfoFeatures.class),
                scope.getInstance(ExploreCoinInfoFeatures.class),
                scope.getInstance(BuyCalculatorsFeature.class),
                scope.getInstance(CryptoCurrenciesFeature.class),
                scope.getInstance(ExchangeFeatureFactory.class),
                scope.getInstance(GetRegionFeature.class),
                scope.getInstance(ThemesFeature.class),
                scope.getInstance(UiBuyFlowFeature.class),
                scope.getInstance(UiExchangeFlowFeature.class),
                scope.getInstance(UiDrareRaFeature.class),
                scope.getInstance(UiNavigationTabsFeature.class),
                scope.getInstance(UiTopFlowFeature.class),
                scope.getInstance(AppEventsFeature.class)
        );
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    /**
     * These false answers, like those below, keep Toothpick from applying releasable, scope or
     * singleton handling, so each request goes through createInstance.
     */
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
    public boolean hasProvidesReleasableAnnotation() {
        return false;
    }

    @Override
    public boolean hasProvidesSingletonAnnotation() {
        return false;
    }
}
