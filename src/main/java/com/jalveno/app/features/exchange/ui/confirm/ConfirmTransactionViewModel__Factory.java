/*
 * Supplies ConfirmTransactionViewModel instances. createInstance asks the given scope, through
 * getTargetScope, which returns it unchanged, for seven constructor arguments and casts each one
 * to its parameter type. All five annotation queries return false, so nothing marks the instance
 * as scoped, singleton or releasable.
 */
package com.jalveno.app.features.exchange.ui.confirm;

import com.jalveno.app.features.exchange.domain.ExchangeCalcStorage;
import com.jalveno.app.sdk.api.appevents.AppEventsFeature;
import com.jalveno.app.ui.api.addresschoice.UiAddressChoiceFeature;
import com.jalveno.app.ui.api.exchange.calculator.UiExchangeCalculatorFeature;
import com.jalveno.app.ui.api.navigation.topflow.UiTopFlowFeature;
import com.valsarex.system.navigation.FlowRouter;

import di.Factory;
import di.Scope;

public final class ConfirmTransactionViewModel__Factory implements Factory<ConfirmTransactionViewModel> {
    @Override // di.Factory
    public ConfirmTransactionViewModel createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        // The identifier String uses the same name key as the calculator view model, so both
        // screens read one named binding. The argument order has to follow the constructor's
        // parameter list.
        return new ConfirmTransactionViewModel((ExchangeCalcStorage) targetScope.getInstance(ExchangeCalcStorage.class), (FlowRouter) targetScope.getInstance(FlowRouter.class), (UiAddressChoiceFeature) targetScope.getInstance(UiAddressChoiceFeature.class), (UiExchangeCalculatorFeature) targetScope.getInstance(UiExchangeCalculatorFeature.class), (UiTopFlowFeature) targetScope.getInstance(UiTopFlowFeature.class), (AppEventsFeature) targetScope.getInstance(AppEventsFeature.class), (String) targetScope.getNamedInstance(String.class, "com.jalveno.app.features.exchange.di.ExchangeCalcIdName"));
    }

    @Override // di.Factory
    public Scope getTargetScope(Scope scope) {
        // Returning the input scope means every lookup happens where the request was made, with no
        // move to a parent or other scope.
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
