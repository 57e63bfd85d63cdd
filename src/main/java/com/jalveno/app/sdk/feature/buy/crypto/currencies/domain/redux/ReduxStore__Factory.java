/*
 * Lets Toothpick build the ReduxStore that the crypto currency list feature receives, wiring it to
 * a BuyCryptoCurrencyInteractor and an EnvCoroutineScope from the requesting scope. Since no flag
 * is set, a fresh store is created for each request instead of a shared one.
 */
package com.jalveno.app.sdk.feature.buy.crypto.currencies.domain.redux;

import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope;
import com.jalveno.app.sdk.feature.buy.crypto.currencies.domain.BuyCryptoCurrencyInteractor;

import toothpick.Factory;
import toothpick.Scope;

public final class ReduxStore__Factory implements Factory<ReduxStore> {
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
	public ReduxStore createInstance(Scope scope) {
		Scope targetScope = getTargetScope(scope);
		// If the interactor comes from its own factory, this lookup in turn asks the same scope
		// for a BuyCryptoCurrencyRepository.
		BuyCryptoCurrencyInteractor parameter1 = targetScope.getInstance(BuyCryptoCurrencyInteractor.class);
		EnvCoroutineScope parameter2 = targetScope.getInstance(EnvCoroutineScope.class);
		return new ReduxStore(parameter1, parameter2);
	}
}
