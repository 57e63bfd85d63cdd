/*
 * Assembles a HistoryViewModel for Toothpick from thirteen dependencies resolved in the requesting
 * scope. These cover crypto currencies, the HistoryStore, history download, app events, login,
 * permissions, routing, dispatchers, exchange, navigation tabs, themes and languages. Every flag
 * is false, so the view model itself is never cached. Whether its HistoryStore is the same one
 * other consumers see depends on how the scope binds HistoryStore, not on this class.
 */
package com.jalveno.app.features.history.ui.history;

import com.jalveno.app.base.domain.dispatchers.Dispatchers;
import com.jalveno.app.features.history.domain.redux.HistoryStore;
import com.jalveno.app.sdk.api.appevents.AppEventsFeature;
import com.jalveno.app.sdk.api.auth.login.AuthLoginFeature;
import com.jalveno.app.sdk.api.currencies.crypto.CryptoCurrenciesFeature;
import com.jalveno.app.sdk.api.exchange.factory.ExchangeFeatureFactory;
import com.jalveno.app.sdk.api.history.download.HistoryDownloadFeature;
import com.jalveno.app.sdk.api.languages.LanguagesFeature;
import com.jalveno.app.sdk.api.permissions.PermissionsFeature;
import com.jalveno.app.sdk.api.themes.ThemesFeature;
import com.jalveno.app.ui.api.exchange.flow.UiExchangeFlowFeature;
import com.jalveno.app.ui.api.navigation.tabs.UiNavigationTabsFeature;
import com.valsarex.system.navigation.FlowRouter;

import toothpick.Factory;
import toothpick.Scope;

public final class HistoryViewModel__Factory implements Factory<HistoryViewModel> {
    @Override
    public HistoryViewModel createInstance(Scope scope) {
        // Resolving the target scope once means all thirteen lookups go to the same scope without
        // calling getTargetScope thirteen times.
        Scope targetScope = getTargetScope(scope);
        // Each lookup is keyed by its parameter type, and positions follow the constructor exactly.
        // Adding, removing or reordering a constructor parameter means changing this call in the
        // same order.
        return new HistoryViewModel(targetScope.getInstance(CryptoCurrenciesFeature.class), targetScope.getInstance(HistoryStore.class), targetScope.getInstance(HistoryDownloadFeature.class), targetScope.getInstance(AppEventsFeature.class), targetScope.getInstance(AuthLoginFeature.class), targetScope.getInstance(PermissionsFeature.class), targetScope.getInstance(FlowRouter.class), targetScope.getInstance(Dispatchers.class), targetScope.getInstance(UiExchangeFlowFeature.class), targetScope.getInstance(ExchangeFeatureFactory.class), targetScope.getInstance(UiNavigationTabsFeature.class), targetScope.getInstance(ThemesFeature.class), targetScope.getInstance(LanguagesFeature.class));
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        // Using the caller's scope means every one of the thirteen types must be bound there or in
        // a parent scope.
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
        // With this and the other flags false, each HistoryViewModel injection runs createInstance
        // again and repeats all thirteen lookups.
        return false;
    }
}
