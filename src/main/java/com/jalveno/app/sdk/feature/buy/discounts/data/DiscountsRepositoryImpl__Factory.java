/*
 * Lets Toothpick build a DiscountsRepositoryImpl from a DiscountsApi, a CriticalErrorHandler and a
 * Dispatchers, all taken from the requesting scope. All five annotation flags return false, so
 * Toothpick treats the repository as unscoped and creates a new one for each request.
 */
package com.jalveno.app.sdk.feature.buy.discounts.data;

import com.jalveno.app.base.data.network.wrappers.CriticalErrorHandler;
import com.jalveno.app.base.domain.dispatchers.Dispatchers;
import com.jalveno.app.sdk.feature.buy.discounts.data.network.DiscountsApi;

import toothpick.Factory;
import toothpick.Scope;

public final class DiscountsRepositoryImpl__Factory implements Factory<DiscountsRepositoryImpl> {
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
	public DiscountsRepositoryImpl createInstance(Scope scope) {
		// All three dependencies are looked up in this one scope. They are passed in the
		// constructor's parameter order, so reordering them here means changing the constructor
		// too.
		Scope targetScope = getTargetScope(scope);
		DiscountsApi parameter1 = targetScope.getInstance(DiscountsApi.class);
		CriticalErrorHandler parameter2 = targetScope.getInstance(CriticalErrorHandler.class);
		Dispatchers parameter3 = targetScope.getInstance(Dispatchers.class);
		return new DiscountsRepositoryImpl(parameter1, parameter2, parameter3);
	}
}
