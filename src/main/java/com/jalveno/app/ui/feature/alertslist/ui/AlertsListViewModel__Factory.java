/*
 * Builds an AlertsListViewModel for Toothpick by resolving its screen parameters and a FlowRouter
 * from the given scope and passing them to the constructor in that order. The scope is used
 * unchanged, and all annotation flags are false.
 */
package com.jalveno.app.ui.feature.alertslist.ui;

import toothpick.Factory;
import toothpick.Scope;

public final class AlertsListViewModel__Factory implements Factory {

	@Override public AlertsListViewModel createInstance(Scope scope) {
		Scope targetScope = getTargetScope(scope);
		// Screen parameters are looked up like any service, so the caller's scope decides which
		// parameters the view model receives.
		com.jalveno.app.ui.feature.alertslist.ui.AlertsListScreenParams alertsListScreenParams0 = targetScope.getInstance(com.jalveno.app.ui.feature.alertslist.ui.AlertsListScreenParams.class);
		com.valsarex.system.navigation.FlowRouter defaultFlowRouter1 = targetScope.getInstance(com.valsarex.system.navigation.FlowRouter.class);
		return new AlertsListViewModel(alertsListScreenParams0, defaultFlowRouter1);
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
