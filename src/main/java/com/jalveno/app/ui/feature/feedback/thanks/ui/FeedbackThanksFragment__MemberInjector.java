/*
 * Sets a FeedbackThanksFragment's scope field from the Scope instance the given scope provides;
 * the Object overload casts the target and delegates.
 */
package com.jalveno.app.ui.feature.feedback.thanks.ui;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class FeedbackThanksFragment__MemberInjector implements MemberInjector {

	@Override
	public void inject(Object target, Scope scope) {
	    this.inject((FeedbackThanksFragment) target, scope);
	}

	public void inject(FeedbackThanksFragment target, Scope scope) {

      target.scope = (Scope)scope.getInstance(Scope.class);

   }
}
