/*
 * Lets Toothpick build a BuyCryptoCurrencyInteractor by resolving its repository from the
 * requesting scope. With every flag false, each call to createInstance returns a new interactor.
 */
package com.jalveno.app.sdk.feature.buy.crypto.currencies.domain;

import toothpick.Factory;
import toothpick.Scope;

public final class BuyCryptoCurrencyInteractor__Factory implements Factory<BuyCryptoCurrencyInteractor> {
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
	public BuyCryptoCurrencyInteractor createInstance(Scope scope) {
		// The lookup asks for the type BuyCryptoCurrencyRepository, not its Impl class, so the
		// interactor gets whatever the scope binds to that type.
		BuyCryptoCurrencyRepository parameter = getTargetScope(scope).getInstance(BuyCryptoCurrencyRepository.class);
		return new BuyCryptoCurrencyInteractor(parameter);
	}
}
