/*
 * Lets Toothpick create UiDebugMenuFeatureImpl by its no-argument constructor, without reading the
 * scope. All five flag methods return false, leaving the class unscoped and neither singleton nor
 * releasable.
 */
package com.jalveno.app.ui.feature.debugmenu;

import toothpick.Factory;
import toothpick.Scope;

public final class UiDebugMenuFeatureImpl__Factory implements Factory {

	@Override
	public UiDebugMenuFeatureImpl createInstance(Scope scope) {
		UiDebugMenuFeatureImpl instance = new UiDebugMenuFeatureImpl();
		return instance;
	}

	@Override
	public Scope getTargetScope(Scope scope) {
		// Returns the given scope as is; createInstance never uses it.
		return scope;
	}

	@Override
	public boolean hasScopeAnnotation() {
		return false;
	}

	@Override
	public boolean hasReleasableAnnotation() {
		return false;
	}

	@Override
	public boolean hasSingletonAnnotation() {
		return false;
	}

	@Override
	public boolean hasProvidesSingletonAnnotation() {
		return false;
	}

	@Override
	public boolean hasProvidesReleasableAnnotation() {
		return false;
	}
}
