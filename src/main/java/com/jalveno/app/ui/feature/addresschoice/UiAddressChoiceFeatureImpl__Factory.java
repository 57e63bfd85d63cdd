/*
 * Builds a UiAddressChoiceFeatureImpl for Toothpick: createInstance resolves an
 * AddressChoiceInteractor from the scope and passes it to the constructor. All five annotation
 * flags return false, so the factory declares no scope, singleton or releasable rule.
 */
package com.jalveno.app.ui.feature.addresschoice;

import toothpick.Factory;
import toothpick.Scope;

public final class UiAddressChoiceFeatureImpl__Factory implements Factory<UiAddressChoiceFeatureImpl> {

	@Override public UiAddressChoiceFeatureImpl createInstance(Scope scope) {
		Scope targetScope = getTargetScope(scope);
		com.jalveno.app.ui.feature.addresschoice.domain.AddressChoiceInteractor addressChoiceInteractor0 = targetScope.getInstance(com.jalveno.app.ui.feature.addresschoice.domain.AddressChoiceInteractor.class);
		// Each call constructs a new object, and the factory keeps no reference to it.
		return new UiAddressChoiceFeatureImpl(addressChoiceInteractor0);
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
