/*
 * Creates ExploreCoinsFeatureFactoryImpl objects for Toothpick injection, taking their single
 * ExploreCoinsFeatureStorage dependency from the scope passed to createInstance. Every annotation
 * flag returns false, so no singleton, scope binding or releasable handling is requested for what
 * it builds.
 */
package com.jalveno.app.sdk.feature.explore.coins.fcatory;

import toothpick.Factory;
import toothpick.Scope;

public final class ExploreCoinsFeatureFactoryImpl__Factory implements Factory {
	@Override
	public ExploreCoinsFeatureFactoryImpl createInstance(Scope scope) {
		// getTargetScope returns its argument, so the storage lookup below uses the caller's scope
		// unchanged.
		scope = getTargetScope(scope);
		ExploreCoinsFeatureStorage storeFeature = (ExploreCoinsFeatureStorage) scope.getInstance(ExploreCoinsFeatureStorage.class);
		return new ExploreCoinsFeatureFactoryImpl(storeFeature
		);
	}

	
	@Override
	public Scope getTargetScope(Scope scope) {
		return scope;
	}

	@Override
	public boolean hasSingletonAnnotation() {
		return false;
	}

	@Override
	public boolean hasScopeAnnotation() {
		return false;
	}

	@Override
	public boolean hasProvidesSingletonAnnotation() {
		return false;
	}

	@Override
	public boolean hasReleasableAnnotation() {
		return false;
	}

	@Override
	public boolean hasProvidesReleasableAnnotation() {
		return false;
	}
}
