/*
 * Creates NotificationCenterConfigInteractor objects for Toothpick injection, taking the
 * NotificationCenterConfigRepository they need from the scope passed to createInstance. Every
 * annotation flag returns false, so no singleton, scope binding or releasable handling is
 * requested for what it builds.
 */
package com.jalveno.app.sdk.feature.notificationcenter.domain;

import toothpick.Factory;
import toothpick.Scope;

public final class NotificationCenterConfigInteractor__Factory implements Factory {
	@Override
	public NotificationCenterConfigInteractor createInstance(Scope scope) {
		// getTargetScope returns its argument unchanged, so the repository is looked up in the
		// caller's own scope.
		scope = getTargetScope(scope);
		NotificationCenterConfigRepository repo = scope.getInstance(NotificationCenterConfigRepository.class);
		return new NotificationCenterConfigInteractor(
			repo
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
