/*
 * Builds an AddressChoiceInteractor for Toothpick by resolving an EnvCoroutineScope from the given
 * scope and handing it to the constructor. getTargetScope passes the incoming scope through
 * unchanged, and every annotation flag is false, so no scoping or caching rule comes from this
 * factory.
 */
package com.jalveno.app.ui.feature.addresschoice.domain;

import toothpick.Factory;
import toothpick.Scope;

public final class AddressChoiceInteractor__Factory implements Factory<AddressChoiceInteractor> {

	@Override public AddressChoiceInteractor createInstance(Scope scope) {
		Scope targetScope = getTargetScope(scope);
		com.jalveno.app.sdk.api.envscope.EnvCoroutineScope envCoroutineScope0 = targetScope.getInstance(com.jalveno.app.sdk.api.envscope.EnvCoroutineScope.class);
		// A fresh interactor is built on every call.
		return new AddressChoiceInteractor(envCoroutineScope0);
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
