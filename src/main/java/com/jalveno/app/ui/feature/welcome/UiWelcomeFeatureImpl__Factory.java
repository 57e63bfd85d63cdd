/*
 * Supplies Toothpick with UiWelcomeFeatureImpl objects. All flag methods return false, so the
 * class carries no scope or singleton binding, and getTargetScope hands back the scope it
 * receives.
 */
package com.jalveno.app.ui.feature.welcome;

import toothpick.Factory;
import toothpick.Scope;

/** Injection Factory for [com.jalveno.app.ui.feature.welcome.UiWelcomeFeatureImpl]. */
public final class UiWelcomeFeatureImpl__Factory implements Factory {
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
	public UiWelcomeFeatureImpl createInstance(final Scope scope) {
		// No dependencies are looked up because the no-argument constructor needs none, and each
		// request gets its own instance.
		com.jalveno.app.ui.feature.welcome.UiWelcomeFeatureImpl instance = new UiWelcomeFeatureImpl();
		return instance;
	}
}
