/*
 * Lets Toothpick build a BuyCalculatorFeatureProvider from the BuyCalculatorsStorage held in the
 * requesting scope. All annotation flags are false, so no scope is targeted and no instance is
 * kept for reuse.
 */
package com.jalveno.app.sdk.feature.buy.di;

import com.jalveno.app.sdk.feature.buy.calculators.BuyCalculatorsStorage;

import toothpick.Factory;
import toothpick.Scope;

public final class BuyCalculatorFeatureProvider__Factory implements Factory<BuyCalculatorFeatureProvider> {
	@Override public boolean hasSingletonAnnotation() {
		return false;
	}

	@Override public boolean hasProvidesSingletonAnnotation() {
		return false;
	}

	@Override public boolean hasReleasableAnnotation() {
		return false;
	}

	@Override public boolean hasProvidesReleasableAnnotation() {
		return false;
	}

	@Override public boolean hasScopeAnnotation() {
		return false;
	}

	@Override public Scope getTargetScope(Scope scope) {
		return scope;
	}

	@Override
	public BuyCalculatorFeatureProvider createInstance(Scope scope) {
		// getTargetScope returns its argument unchanged, so this lookup runs against the caller's
		// scope.
		BuyCalculatorsStorage parameter = getTargetScope(scope).getInstance(BuyCalculatorsStorage.class);
		return new BuyCalculatorFeatureProvider(parameter);
	}
}
