package com.jalveno.app.ui.feature.welcome.ui;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Injection Member Injector for [WelcomeFragment]. This injects members directly into the object
 * without calling constructors.
 */
public final class WelcomeFragment__MemberInjector implements MemberInjector {
  @Override
	public void inject(final Object o, final Scope scope) {
		// This is the untyped entry point. Any object that is not a WelcomeFragment fails here
		// with ClassCastException.
		inject(((WelcomeFragment) o), scope);
	}

	public void inject(final com.jalveno.app.ui.feature.welcome.ui.WelcomeFragment target, final Scope scope) {
		// The field comes from the Scope binding of the given scope, not from the parameter
		// directly.
		target.scope = (scope.getInstance(Scope.class));
	}
}
