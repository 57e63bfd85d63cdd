/*
 * Sets an AlertsListFragment's scope field to the Scope object that the given scope resolves for
 * the Scope type.
 */
package com.jalveno.app.ui.feature.alertslist.ui;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class AlertsListFragment__MemberInjector implements MemberInjector<AlertsListFragment> {

	@Override public void inject(AlertsListFragment target, Scope scope) {
		target.scope = scope.getInstance(Scope.class);
	}

}
