/*
 * Builds BuyBottomSheetViewModelImpl for Toothpick by fetching five dependencies from the given
 * scope: the bottom sheet's params, the calculators feature, Dispatchers, an ActivityContextHolder
 * and the app events feature. Each result is cast and passed straight to the constructor, in the
 * same order as the lookups run. With every flag false, Toothpick builds a fresh view model per
 * request and does not keep it.
 */
package com.jalveno.app.widget.buy.providersbottomsheet.ui;

import com.jalveno.app.base.domain.dispatchers.Dispatchers;
import com.jalveno.app.base.presentation.ActivityContextHolder;
import com.jalveno.app.sdk.api.appevents.AppEventsFeature;
import com.jalveno.app.sdk.api.buy.calculators.BuyCalculatorsFeature;
import com.jalveno.app.widget.buy.providersbottomsheet.BuyProvidersBottomSheetWidgetParams;

import toothpick.Factory;
import toothpick.Scope;

public final class BuyBottomSheetViewModelImpl__Factory implements Factory<BuyBottomSheetViewModelImpl> {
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

    /**
     * If this returned true, Toothpick would keep the first view model and hand that same one to
     * every later request in the scope.
     */
    @Override
    public boolean hasSingletonAnnotation() {
        return false;
    }

    @Override
    public BuyBottomSheetViewModelImpl createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        Object params = targetScope.getInstance(BuyProvidersBottomSheetWidgetParams.class);
        Object calculatorsFeature = targetScope.getInstance(BuyCalculatorsFeature.class);
        Object dispatchers = targetScope.getInstance(Dispatchers.class);
        Object contextHolder = targetScope.getInstance(ActivityContextHolder.class);
        Object appEventsFeature = targetScope.getInstance(AppEventsFeature.class);
        return new BuyBottomSheetViewModelImpl((BuyProvidersBottomSheetWidgetParams) params, (BuyCalculatorsFeature) calculatorsFeature, (Dispatchers) dispatchers, (ActivityContextHolder) contextHolder, (AppEventsFeature) appEventsFeature);
    }
}
