/*
 * Supplies Toothpick with new UiFeedbackThanksFeatureImpl objects; every annotation flag returns
 * false, so no singleton, scope or releasable handling is requested.
 */
package com.jalveno.app.ui.feature.feedback.thanks;

import toothpick.Factory;
import toothpick.Scope;

public final class UiFeedbackThanksFeatureImpl__Factory implements Factory {
	@Override
	public UiFeedbackThanksFeatureImpl createInstance(Scope scope) {
		// The constructor takes no arguments, so the scope is never read and getTargetScope is not
		// called here.
		return new UiFeedbackThanksFeatureImpl(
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
