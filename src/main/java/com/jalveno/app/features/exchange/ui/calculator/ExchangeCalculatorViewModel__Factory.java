/*
 * Builds an ExchangeCalculatorViewModel for a dependency scope. createInstance takes each of the
 * eight constructor arguments from the scope that getTargetScope returns, which is the caller's
 * own scope, and casts each result to its parameter type. All five flag methods answer false, so
 * the factory reports no scope, singleton or releasable annotation.
 */
package com.jalveno.app.features.exchange.ui.calculator;

import com.jalveno.app.features.exchange.domain.ExchangeCalcStorage;
import com.jalveno.app.features.exchange.domain.analytics.CalculatorAnalyticsInteractor;
import com.jalveno.app.sdk.api.appevents.AppEventsFeature;
import com.jalveno.app.sdk.api.currencies.crypto.CryptoCurrenciesFeature;
import com.jalveno.app.ui.api.navigation.topflow.UiTopFlowFeature;
import com.valsarex.system.navigation.FlowRouter;

import di.Factory;
import di.Scope;

public final class ExchangeCalculatorViewModel__Factory implements Factory<ExchangeCalculatorViewModel> {
    @Override // di.Factory
    public ExchangeCalculatorViewModel createInstance(Scope scope) {
        // Every argument is resolved through getTargetScope, so all lookups follow whatever scope
        // that method picks. Here that is the same scope that was passed in.
        Scope targetScope = getTargetScope(scope);
        // Arguments are positional, so their order must match the constructor. The String is
        // fetched by a name key because a bare String type could not tell it apart from other
        // String bindings.
        return new ExchangeCalculatorViewModel((ExchangeCalcStorage) targetScope.getInstance(ExchangeCalcStorage.class), (FlowRouter) targetScope.getInstance(FlowRouter.class), (String) targetScope.getNamedInstance(String.class, "com.jalveno.app.features.exchange.di.ExchangeCalcIdName"), (CalculatorAnalyticsInteractor) targetScope.getInstance(CalculatorAnalyticsInteractor.class), (AppEventsFeature) targetScope.getInstance(AppEventsFeature.class), (CryptoCurrenciesFeature) targetScope.getInstance(CryptoCurrenciesFeature.class), (UiTopFlowFeature) targetScope.getInstance(UiTopFlowFeature.class), (ExchangeCalculatorScreenParams) targetScope.getInstance(ExchangeCalculatorScreenParams.class));
    }

    @Override // di.Factory
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override // di.Factory
    public boolean hasProvidesReleasableAnnotation() {
        return false;
    }

    @Override // di.Factory
    public boolean hasProvidesSingletonAnnotation() {
        return false;
    }

    @Override // di.Factory
    public boolean hasReleasableAnnotation() {
        return false;
    }

    @Override // di.Factory
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override // di.Factory
    public boolean hasSingletonAnnotation() {
        return false;
    }
}
