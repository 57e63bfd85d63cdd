/*
 * Builds BuyCalculatorWidgetViewModel for Toothpick by resolving eleven dependencies from the
 * given scope and then calling the constructor once. They cover calculators, dispatchers, fiat and
 * crypto currency, top-flow navigation, the activity context holder, app events, themes, resources
 * and languages, plus the widget's own params. No flag method returns true, so the view model is
 * neither cached nor tied to a named scope.
 */
package com.jalveno.app.widget.buycalculator.ui;

import com.jalveno.app.base.domain.dispatchers.Dispatchers;
import com.jalveno.app.base.presentation.ActivityContextHolder;
import com.jalveno.app.base.resources.ResourceReader;
import com.jalveno.app.sdk.api.appevents.AppEventsFeature;
import com.jalveno.app.sdk.api.buy.calculators.BuyCalculatorsFeature;
import com.jalveno.app.sdk.api.languages.LanguagesFeature;
import com.jalveno.app.sdk.api.themes.ThemesFeature;
import com.jalveno.app.ui.api.currency.buycrypto.UiBuyCryptoCurrencyFeature;
import com.jalveno.app.ui.api.currency.fiat.UiCurrencyFeature;
import com.jalveno.app.ui.api.navigation.topflow.UiTopFlowFeature;
import com.jalveno.app.widget.buycalculator.BuyCalculatorWidgetParams;

import toothpick.Factory;
import toothpick.Scope;

public final class BuyCalculatorWidgetViewModel__Factory implements Factory<BuyCalculatorWidgetViewModel> {
    /**
     * Returning the scope as passed makes createInstance resolve every dependency from the
     * requesting scope. Toothpick then searches that scope's parents for anything not bound there,
     * so all eleven types must be reachable from it.
     */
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

    @Override
    public BuyCalculatorWidgetViewModel createInstance(Scope scope) {
        Scope scopeInstance = getTargetScope(scope);
        // Lookups run in the constructor's argument order. A dependency that the scope builds on
        // demand is therefore created before those listed after it.
        Object calculatorsFeature = scopeInstance.getInstance(BuyCalculatorsFeature.class);
        Object dispatchers = scopeInstance.getInstance(Dispatchers.class);
        Object currencyFeature = scopeInstance.getInstance(UiCurrencyFeature.class);
        Object buyCryptoCurrencyFeature = scopeInstance.getInstance(UiBuyCryptoCurrencyFeature.class);
        Object topFlowFeature = scopeInstance.getInstance(UiTopFlowFeature.class);
        Object contextHolder = scopeInstance.getInstance(ActivityContextHolder.class);
        Object appEventsFeature = scopeInstance.getInstance(AppEventsFeature.class);
        Object params = scopeInstance.getInstance(BuyCalculatorWidgetParams.class);
        Object themesFeature = scopeInstance.getInstance(ThemesFeature.class);
        Object resourceReader = scopeInstance.getInstance(ResourceReader.class);
        Object languagesFeature = scopeInstance.getInstance(LanguagesFeature.class);
        // A change to the constructor's signature has to be mirrored here argument by argument,
        // because each cast assumes the type found in that position.
        return new BuyCalculatorWidgetViewModel((BuyCalculatorsFeature) calculatorsFeature, (Dispatchers) dispatchers, (UiCurrencyFeature) currencyFeature, (UiBuyCryptoCurrencyFeature) buyCryptoCurrencyFeature, (UiTopFlowFeature) topFlowFeature, (ActivityContextHolder) contextHolder, (AppEventsFeature) appEventsFeature, (BuyCalculatorWidgetParams) params, (ThemesFeature) themesFeature, (ResourceReader) resourceReader, (LanguagesFeature) languagesFeature);
    }
}
