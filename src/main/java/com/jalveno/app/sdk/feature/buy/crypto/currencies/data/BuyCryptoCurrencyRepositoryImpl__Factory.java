/*
 * Lets Toothpick build a BuyCryptoCurrencyRepositoryImpl from a Dispatchers and a
 * CryptoCurrenciesDataFeature found in the requesting scope. All annotation flags return false, so
 * Toothpick keeps no instance and ties the repository to no particular scope.
 */
package com.jalveno.app.sdk.feature.buy.crypto.currencies.data;

import com.jalveno.app.base.domain.dispatchers.Dispatchers;
import com.jalveno.app.sdk.api.currencies.crypto.data.CryptoCurrenciesDataFeature;

import toothpick.Factory;
import toothpick.Scope;

public final class BuyCryptoCurrencyRepositoryImpl__Factory implements Factory<BuyCryptoCurrencyRepositoryImpl> {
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
	public BuyCryptoCurrencyRepositoryImpl createInstance(Scope scope) {
		// The scope is resolved once so that both lookups run against the same scope. The two
		// arguments must stay in the constructor's parameter order.
		Scope targetScope = getTargetScope(scope);
		Dispatchers parameter1 = targetScope.getInstance(Dispatchers.class);
		CryptoCurrenciesDataFeature parameter2 = targetScope.getInstance(CryptoCurrenciesDataFeature.class);
		return new BuyCryptoCurrencyRepositoryImpl(parameter1, parameter2);
	}
}
