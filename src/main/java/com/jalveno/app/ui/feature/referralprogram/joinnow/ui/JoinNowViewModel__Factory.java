/*
 * Builds JoinNowViewModel for Toothpick by resolving ten constructor dependencies from the
 * caller's scope: screen parameters, a FlowRouter, four UI feature interfaces and four SDK feature
 * interfaces. None of the annotation flags is set, so Toothpick neither caches the view model nor
 * moves it to another scope, and every createInstance call returns a new one.
 */
package com.jalveno.app.ui.feature.referralprogram.joinnow.ui;

import com.jalveno.app.sdk.api.appevents.AppEventsFeature;
import com.jalveno.app.sdk.api.auth.login.AuthLoginFeature;
import com.jalveno.app.sdk.api.promos.PromosFeature;
import com.jalveno.app.sdk.api.referafriend.ReferAFriendFeature;
import com.jalveno.app.ui.api.auth.flow.UiAuthFlowFeature;
import com.jalveno.app.ui.api.customtabs.UiCustomTabsFeature;
import com.jalveno.app.ui.api.navigation.tabs.UiNavigationTabsFeature;
import com.jalveno.app.ui.api.navigation.topflow.UiTopFlowFeature;
import com.valsarex.system.navigation.FlowRouter;

import toothpick.Factory;
import toothpick.Scope;

public final class JoinNowViewModel__Factory implements Factory {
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
    public JoinNowViewModel createInstance(Scope scope) {
        // getTargetScope returns its argument, so lookups run in the requesting scope and its
        // ancestors.
        scope = this.getTargetScope(scope);
        // JoinNowScreenParams has to be resolvable from this scope when the view model is
        // requested; this is how per-screen input reaches the view model.
        JoinNowScreenParams joinNowScreenParams = scope.getInstance(JoinNowScreenParams.class);
        FlowRouter flowRouter = scope.getInstance(FlowRouter.class);
        UiTopFlowFeature uiTopFlowFeature = scope.getInstance(UiTopFlowFeature.class);
        UiAuthFlowFeature uiAuthFlowFeature = scope.getInstance(UiAuthFlowFeature.class);
        UiCustomTabsFeature uiCustomTabsFeature = scope.getInstance(UiCustomTabsFeature.class);
        UiNavigationTabsFeature uiNavigationTabsFeature = scope.getInstance(UiNavigationTabsFeature.class);
        PromosFeature promosFeature = scope.getInstance(PromosFeature.class);
        ReferAFriendFeature referAFriendFeature = scope.getInstance(ReferAFriendFeature.class);
        AuthLoginFeature authLoginFeature = scope.getInstance(AuthLoginFeature.class);
        AppEventsFeature appEventsFeature = scope.getInstance(AppEventsFeature.class);
        // Every argument has a distinct type. Reordering them would fail to compile rather than
        // silently swap values.
        return new JoinNowViewModel(joinNowScreenParams, flowRouter, uiTopFlowFeature, uiAuthFlowFeature, uiCustomTabsFeature, uiNavigationTabsFeature, promosFeature, referAFriendFeature, authLoginFeature, appEventsFeature);
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }
}
