/*
 * Lets Toothpick build a BuyCryptoCurrencyListFeatureImpl from the ReduxStore bound in whichever
 * scope asks for it. Every annotation flag returns false, so the type is neither scoped nor a
 * singleton.
 */
package com.jalveno.app.sdk.feature.buy.crypto.currencies;

import com.jalveno.app.sdk.feature.buy.crypto.currencies.domain.redux.ReduxStore;

import toothpick.Factory;
import toothpick.Scope;

public final class BuyCryptoCurrencyListFeatureImpl__Factory implements Factory<BuyCryptoCurrencyListFeatureImpl> {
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

	/**
	 * Returns the caller's scope unchanged, so the ReduxStore below is resolved from that scope or
	 * its parents.
	 */
	@Override public Scope getTargetScope(Scope scope) {
		return scope;
	}

	@Override
	public BuyCryptoCurrencyListFeatureImpl createInstance(Scope scope) {
		ReduxStore parameter = getTargetScope(scope).getInstance(ReduxStore.class);
		return new BuyCryptoCurrencyListFeatureImpl(parameter);
	}
}
