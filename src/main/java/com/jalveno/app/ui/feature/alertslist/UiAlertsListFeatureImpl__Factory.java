/*
 * Provides UiAlertsListFeatureImpl to Toothpick; the class implements the raw Factory type and
 * narrows createInstance's return type.
 */
package com.jalveno.app.ui.feature.alertslist;

import toothpick.Factory;
import toothpick.Scope;

public final class UiAlertsListFeatureImpl__Factory implements Factory {

	@Override public UiAlertsListFeatureImpl createInstance(Scope scope) {
		// The feature takes no dependencies, so the scope is ignored and each call returns a new
		// instance; the false annotation flags add no scope or singleton rule.
		return new UiAlertsListFeatureImpl();
	}

	@Override public Scope getTargetScope(Scope scope) {
		return scope;
	}

	@Override public boolean hasProvidesSingletonAnnotation() {
		return false;
	}

	@Override public boolean hasProvidesReleasableAnnotation() {
		return false;
	}

	@Override public boolean hasScopeAnnotation() {
		return false;
	}

	@Override public boolean hasSingletonAnnotation() {
		return false;
	}

	@Override public boolean hasReleasableAnnotation() {
		return false;
	}

}
