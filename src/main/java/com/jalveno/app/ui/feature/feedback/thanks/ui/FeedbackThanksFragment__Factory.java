/*
 * Builds FeedbackThanksFragment objects for Toothpick: createInstance calls the no-argument
 * constructor, then hands the new fragment and the scope to a
 * FeedbackThanksFragment__MemberInjector, which fills its injected fields before the fragment is
 * returned.
 */
package com.jalveno.app.ui.feature.feedback.thanks.ui;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class FeedbackThanksFragment__Factory implements Factory {
	@Override
	public FeedbackThanksFragment createInstance(Scope scope) {
		scope = getTargetScope(scope);
		FeedbackThanksFragment target = new FeedbackThanksFragment(
		);
		// Field injection finishes before the return, so callers never receive the fragment with
		// its scope field still unset.
		memberInjector.inject(target, scope);
		return target;
	}

	private MemberInjector memberInjector = new FeedbackThanksFragment__MemberInjector();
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
