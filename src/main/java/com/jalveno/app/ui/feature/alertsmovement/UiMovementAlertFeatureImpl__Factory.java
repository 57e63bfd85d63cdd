/*
 * Provides UiMovementAlertFeatureImpl to Toothpick through the raw Factory type, narrowing
 * createInstance's return type.
 */
package com.jalveno.app.ui.feature.alertsmovement;

import toothpick.Factory;
import toothpick.Scope;

public final class UiMovementAlertFeatureImpl__Factory implements Factory {

	@Override public UiMovementAlertFeatureImpl createInstance(Scope scope) {
		// No dependencies are needed, so the scope is ignored and each call returns a new
		// instance; the false annotation flags add no scope or singleton rule.
		return new UiMovementAlertFeatureImpl();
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
