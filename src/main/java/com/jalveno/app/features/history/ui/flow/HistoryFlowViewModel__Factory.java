/*
 * Creates HistoryFlowViewModel instances for Toothpick and wires in a FlowRouter, a SessionFeature
 * and a UiNavigationTabsFeature from the requesting scope. The flag methods all report false, so
 * the injector retains no view model and each request yields a new one.
 */
package com.jalveno.app.features.history.ui.flow;

import com.jalveno.app.sdk.api.session.SessionFeature;
import com.jalveno.app.ui.api.navigation.tabs.UiNavigationTabsFeature;
import com.valsarex.system.navigation.FlowRouter;

import toothpick.Factory;
import toothpick.Scope;

public final class HistoryFlowViewModel__Factory implements Factory<HistoryFlowViewModel> {
    @Override
    public HistoryFlowViewModel createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        // FlowRouter comes from a package outside the app but resolves the same way, so some scope
        // in the chain must bind it.
        return new HistoryFlowViewModel(targetScope.getInstance(FlowRouter.class), targetScope.getInstance(SessionFeature.class), targetScope.getInstance(UiNavigationTabsFeature.class));
    }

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
}
