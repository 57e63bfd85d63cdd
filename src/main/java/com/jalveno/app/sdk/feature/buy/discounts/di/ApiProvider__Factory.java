/*
 * Lets Toothpick build the discounts ApiProvider around the ApiFactory found in the requesting
 * scope. Since every flag returns false, the provider is unscoped and a new one is made for each
 * request.
 */
package com.jalveno.app.sdk.feature.buy.discounts.di;

import com.jalveno.app.base.data.api.ApiFactory;

import toothpick.Factory;
import toothpick.Scope;

public final class ApiProvider__Factory implements Factory<ApiProvider> {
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
	public ApiProvider createInstance(Scope scope) {
		// The ApiFactory is the only dependency and goes straight to the constructor.
		ApiFactory parameter = getTargetScope(scope).getInstance(ApiFactory.class);
		return new ApiProvider(parameter);
	}
}
