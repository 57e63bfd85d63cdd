/*
 * Builds an AddressChoiceViewModel for Toothpick by resolving nine dependencies from one scope and
 * passing them, in order, to its constructor. getTargetScope returns the scope it is given, so
 * every lookup, the screen parameters included, runs against the caller's scope. The false
 * annotation flags leave lifetime rules to the caller. Adding or reordering a constructor
 * parameter needs a matching lookup here.
 */
package com.jalveno.app.ui.feature.addresschoice.ui;

import toothpick.Factory;
import toothpick.Scope;

public final class AddressChoiceViewModel__Factory implements Factory<AddressChoiceViewModel> {

	@Override public AddressChoiceViewModel createInstance(Scope scope) {
		Scope targetScope = getTargetScope(scope);
		// Lookups run in constructor-argument order. Each assignment throws ClassCastException if the
		// scope yields an object of another type.
		com.jalveno.app.sdk.api.buy.calculators.BuyCalculatorsFeature buyCalculatorsFeatureImpl0 = targetScope.getInstance(com.jalveno.app.sdk.api.buy.calculators.BuyCalculatorsFeature.class);
		// Resolved by the FlowRouter type; the local name does not choose which implementation the
		// scope returns.
		com.valsarex.system.navigation.FlowRouter defaultFlowRouter1 = targetScope.getInstance(com.valsarex.system.navigation.FlowRouter.class);
		com.jalveno.app.ui.feature.addresschoice.domain.AddressChoiceInteractor addressChoiceInteractor2 = targetScope.getInstance(com.jalveno.app.ui.feature.addresschoice.domain.AddressChoiceInteractor.class);
		com.jalveno.app.sdk.api.addresses.AddressesFeature addressesFeatureImpl3 = targetScope.getInstance(com.jalveno.app.sdk.api.addresses.AddressesFeature.class);
		com.jalveno.app.sdk.api.currencies.crypto.CryptoCurrenciesFeature cryptoCurrenciesFeatureImpl4 = targetScope.getInstance(com.jalveno.app.sdk.api.currencies.crypto.CryptoCurrenciesFeature.class);
		com.jalveno.app.sdk.api.appevents.AppEventsFeature appEventsFeatureImpl5 = targetScope.getInstance(com.jalveno.app.sdk.api.appevents.AppEventsFeature.class);
		com.jalveno.app.base.domain.dispatchers.Dispatchers dispatchers6 = targetScope.getInstance(com.jalveno.app.base.domain.dispatchers.Dispatchers.class);
		// Screen parameters come from the same scope as the services, so whichever parameters the
		// caller's scope provides are the ones this view model receives.
		com.jalveno.app.ui.feature.addresschoice.ui.AddressChoiceScreenParams addressChoiceScreenParams7 = targetScope.getInstance(com.jalveno.app.ui.feature.addresschoice.ui.AddressChoiceScreenParams.class);
		com.jalveno.app.sdk.api.themes.ThemesFeature themesFeatureImpl8 = targetScope.getInstance(com.jalveno.app.sdk.api.themes.ThemesFeature.class);
		// Arguments follow the constructor's parameter order; the numeric suffix on each local
		// records its position.
		return new AddressChoiceViewModel(buyCalculatorsFeatureImpl0, defaultFlowRouter1, addressChoiceInteractor2, addressesFeatureImpl3, cryptoCurrenciesFeatureImpl4, appEventsFeatureImpl5, dispatchers6, addressChoiceScreenParams7, themesFeatureImpl8);
	}

	@Override public Scope getTargetScope(Scope scope) {
		return scope;
	}

	@Override public boolean hasProvidesSingletonAnnotation() {
		return false;
	}

	@Override public boolean hasProvidesReleasableAnnotation() {
		return false;
	}

	@Override public boolean hasScopeAnnotation() {
		return false;
	}

	@Override public boolean hasSingletonAnnotation() {
		return false;
	}

	@Override public boolean hasReleasableAnnotation() {
		return false;
	}

}
