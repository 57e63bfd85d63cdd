/*
 * Builds ExploreWatchlistViewModel by looking up each of its twelve constructor dependencies in
 * the given scope, from navigation and watchlist data to auth, app events, keyboard state and
 * themes. No scope or singleton flags are set, so each call constructs a new view model.
 */
package com.jalveno.app.ui.feature.explore.watchlist.ui;

import com.jalveno.app.base.presentation.compose.keyboard.KeyboardStateFeature;
import com.jalveno.app.sdk.api.appevents.AppEventsFeature;
import com.jalveno.app.sdk.api.auth.data.AuthDataFeature;
import com.jalveno.app.sdk.api.auth.login.AuthLoginFeature;
import com.jalveno.app.sdk.api.explore.main.filter.ExploreMainFilterFeature;
import com.jalveno.app.sdk.api.themes.ThemesFeature;
import com.jalveno.app.sdk.feature.explore.watchlist.api.WatchlistFeature;
import com.jalveno.app.ui.api.auth.flow.UiAuthFlowFeature;
import com.jalveno.app.ui.api.explore.UiExploreCoinsFeature;
import com.jalveno.app.ui.api.explore.coininfo.UiExploreCoinInfoFeature;
import com.jalveno.app.ui.api.navigation.topflow.UiTopFlowFeature;
import com.valsarex.system.navigation.FlowRouter;

import toothpick.Factory;
import toothpick.Scope;

public final class ExploreWatchlistViewModel__Factory implements Factory {

    @Override
    public Scope getTargetScope(Scope current) {
        return current;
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
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasProvidesSingletonAnnotation() {
        return false;
    }

    /**
     * The lookups run left to right as Java evaluates arguments, so if one lookup throws, the
     * later ones and the constructor never run. The order of the lookups must match the order of
     * the constructor's parameters. Adding or removing a view model dependency means editing this
     * argument list to match.
     */
    @Override
    public com.jalveno.app.ui.feature.explore.watchlist.ui.ExploreWatchlistViewModel createInstance(Scope targetScope) {
        var tmpScope = getTargetScope(targetScope);
        return new com.jalveno.app.ui.feature.explore.watchlist.ui.ExploreWatchlistViewModel(tmpScope.getInstance(FlowRouter.class), tmpScope.getInstance(WatchlistFeature.class), tmpScope.getInstance(UiExploreCoinInfoFeature.class), tmpScope.getInstance(ExploreMainFilterFeature.class), tmpScope.getInstance(AuthDataFeature.class), tmpScope.getInstance(AuthLoginFeature.class), tmpScope.getInstance(UiAuthFlowFeature.class), tmpScope.getInstance(UiExploreCoinsFeature.class), tmpScope.getInstance(UiTopFlowFeature.class), tmpScope.getInstance(AppEventsFeature.class), tmpScope.getInstance(KeyboardStateFeature.class), tmpScope.getInstance(ThemesFeature.class));
    }

}
