/*
 * Creates WelcomeFragment for Toothpick in two steps: a plain no-argument construction, then field
 * injection through a WelcomeFragment__MemberInjector. No flag is set, so every call gives a new
 * fragment.
 */
package com.jalveno.app.ui.feature.welcome.ui;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

/** Injection Factory for [WelcomeFragment]. */
public final class WelcomeFragment__Factory implements Factory {
  /**
   * Held once and reused for each fragment created here.
   */
  private MemberInjector memberInjector = new WelcomeFragment__MemberInjector();

  @Override
	public Scope getTargetScope(final Scope scope) {
		return scope;
	}

  @Override
	public boolean hasScopeAnnotation() {
		return false;
	}

  @Override
	public boolean hasSingletonAnnotation() {
		return false;
	}

  @Override
	public boolean hasProvidesSingletonAnnotation() {
		return false;
	}

  @Override
	public boolean hasProvidesReleasableAnnotation() {
		return false;
	}

  @Override
	public boolean hasReleasableAnnotation() {
		return false;
	}

  @Override
	public WelcomeFragment createInstance(final Scope scope) {
		final Scope targetScope = getTargetScope(scope);
		final com.jalveno.app.ui.feature.welcome.ui.WelcomeFragment instance = new WelcomeFragment();
		// Runs after construction and fills the fragment's scope field from targetScope before the
		// fragment is returned.
		memberInjector.inject(instance, targetScope);
		return instance;
	}
}
