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

/**
 * Builds HistoryViewModel from thirteen dependencies, all taken from the caller's scope, because
 * getTargetScope returns it unchanged. Every one of the thirteen types must be resolvable there,
 * or construction cannot complete.
 */
public final class HistoryViewModel__Factory implements Factory<HistoryViewModel> {
    @Override
    public HistoryViewModel createInstance(Scope scope) {
        // The target scope is resolved once and shared by all thirteen lookups, so getTargetScope
        // is not called per argument.
        Scope targetScope = getTargetScope(scope);
        // Each lookup is cast to its parameter type, and positions follow the constructor exactly.
        // Adding, removing or reordering a constructor parameter means changing this call in the
        // same order.
        return new HistoryViewModel((CryptoCurrenciesFeature)targetScope.getInstance(CryptoCurrenciesFeature.class), (HistoryStore)targetScope.getInstance(HistoryStore.class), (HistoryDownloadFeature)targetScope.getInstance(HistoryDownloadFeature.class), (AppEventsFeature)targetScope.getInstance(AppEventsFeature.class), (AuthLoginFeature)targetScope.getInstance(AuthLoginFeature.class), (PermissionsFeature)targetScope.getInstance(PermissionsFeature.class), (FlowRouter)targetScope.getInstance(FlowRouter.class), (Dispatchers)targetScope.getInstance(Dispatchers.class), (UiExchangeFlowFeature)targetScope.getInstance(UiExchangeFlowFeature.class), (ExchangeFeatureFactory)targetScope.getInstance(ExchangeFeatureFactory.class), (UiNavigationTabsFeature)targetScope.getInstance(UiNavigationTabsFeature.class), (ThemesFeature)targetScope.getInstance(ThemesFeature.class), (LanguagesFeature)targetScope.getInstance(LanguagesFeature.class));
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    /**
     * All five flags return false: the class reports no scope, singleton or releasable annotation.
     */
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
}
