/*
 * Lets Toothpick build an OffersApiProvider around the ApiFactory found in the requesting scope.
 * With no annotation flag set, each request produces a new provider.
 */
package com.jalveno.app.sdk.feature.buy.di;

import com.jalveno.app.base.data.api.ApiFactory;

import toothpick.Factory;
import toothpick.Scope;

public final class OffersApiProvider__Factory implements Factory<OffersApiProvider> {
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
	public OffersApiProvider createInstance(Scope scope) {
		// The ApiFactory is the only dependency and goes straight to the constructor.
		ApiFactory parameter = getTargetScope(scope).getInstance(ApiFactory.class);
		return new OffersApiProvider(parameter);
	}
}
