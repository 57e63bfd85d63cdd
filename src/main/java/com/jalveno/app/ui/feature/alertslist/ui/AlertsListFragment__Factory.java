/*
 * Creates an AlertsListFragment for Toothpick and then fills its injected fields. createInstance
 * calls the no-argument constructor, then hands the new fragment and the scope to an
 * AlertsListFragment__MemberInjector built once in the factory constructor.
 */
package com.jalveno.app.ui.feature.alertslist.ui;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class AlertsListFragment__Factory implements Factory {
	private MemberInjector memberInjector ;

	@Override public com.jalveno.app.ui.feature.alertslist.ui.AlertsListFragment createInstance(Scope scope) {
		Scope targetScope = getTargetScope(scope);
		com.jalveno.app.ui.feature.alertslist.ui.AlertsListFragment instance = new com.jalveno.app.ui.feature.alertslist.ui.AlertsListFragment();
		// Injection runs after construction, so injected fields such as scope are still unset
		// inside the fragment's constructor.
		memberInjector.inject(instance, targetScope);
		return instance;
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

	public AlertsListFragment__Factory() {
		// One injector serves every createInstance call.
		memberInjector = new AlertsListFragment__MemberInjector();
	}

}
