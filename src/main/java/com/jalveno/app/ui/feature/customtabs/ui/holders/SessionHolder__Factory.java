/*
 * Gives Toothpick a way to build SessionHolder through its no-argument constructor. Nothing is
 * read from the scope, and every flag method answers false, so no scoping, singleton or releasable
 * rule is declared.
 */
package com.jalveno.app.ui.feature.customtabs.ui.holders;

import toothpick.Factory;
import toothpick.Scope;

public final class SessionHolder__Factory implements Factory {

	@Override
	public SessionHolder createInstance(Scope scope) {
		// Each call yields a new object.
		SessionHolder instance = new SessionHolder();
		return instance;
	}

	@Override
	public Scope getTargetScope(Scope scope) {
		return scope;
	}

	@Override
	public boolean hasScopeAnnotation() {
		return false;
	}

	@Override
	public boolean hasReleasableAnnotation() {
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
}
