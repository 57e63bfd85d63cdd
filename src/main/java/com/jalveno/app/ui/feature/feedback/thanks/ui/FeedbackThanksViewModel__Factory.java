/*
 * Builds FeedbackThanksViewModel objects for Toothpick by looking up four dependencies in the
 * target scope (a FeedbackFeatureFactory, the FeedbackThanksScreenParams, a UiCustomTabsFeature
 * and a FlowRouter) and passing them to the constructor in that order. Every annotation flag
 * returns false, so no singleton, scope or releasable handling is requested.
 */
package com.jalveno.app.ui.feature.feedback.thanks.ui;

import com.jalveno.app.sdk.feature.feedback.api.FeedbackFeatureFactory;
import com.jalveno.app.ui.api.customtabs.UiCustomTabsFeature;
import com.valsarex.system.navigation.FlowRouter;

import toothpick.Factory;
import toothpick.Scope;

public final class FeedbackThanksViewModel__Factory implements Factory {
	@Override
	public FeedbackThanksViewModel createInstance(Scope scope) {
		// getTargetScope returns its argument, so all four lookups below use the caller's scope
		// unchanged.
		scope = getTargetScope(scope);
		FeedbackFeatureFactory fff = (FeedbackFeatureFactory) scope.getInstance(FeedbackFeatureFactory.class);
		FeedbackThanksScreenParams feedbackThanksScreenParams = (FeedbackThanksScreenParams) scope.getInstance(FeedbackThanksScreenParams.class);
		UiCustomTabsFeature uiCustomTabsFeature = (UiCustomTabsFeature) scope.getInstance(UiCustomTabsFeature.class);
		FlowRouter flowRouter = (FlowRouter) scope.getInstance(FlowRouter.class);
		return new FeedbackThanksViewModel(
			fff,
			feedbackThanksScreenParams,
			uiCustomTabsFeature,
			flowRouter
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
