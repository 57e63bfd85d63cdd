/*
 * Lets Toothpick build a BuyDiscountsFeatureImpl from the DiscountsReduxStore bound in the
 * requesting scope. Every annotation flag returns false, so the feature is neither scoped nor a
 * singleton and is created anew on each request.
 */
package com.jalveno.app.sdk.feature.buy.discounts;

import com.jalveno.app.sdk.feature.buy.discounts.domain.redux.DiscountsReduxStore;

import toothpick.Factory;
import toothpick.Scope;

public final class BuyDiscountsFeatureImpl__Factory implements Factory<BuyDiscountsFeatureImpl> {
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
	public BuyDiscountsFeatureImpl createInstance(Scope scope) {
		// The lookup uses the caller's own scope, which getTargetScope passes through unchanged.
		DiscountsReduxStore parameter = getTargetScope(scope).getInstance(DiscountsReduxStore.class);
		return new BuyDiscountsFeatureImpl(parameter);
	}
}
