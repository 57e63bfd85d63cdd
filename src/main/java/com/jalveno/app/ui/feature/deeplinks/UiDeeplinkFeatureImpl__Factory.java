/*
 * Lets Toothpick build UiDeeplinkFeatureImpl by resolving its two dependencies,
 * DeepLinksInteractor and LoadingOperationUiManager, from the scope and then calling the
 * constructor. Every flag method returns false, so the class is declared neither scoped, singleton
 * nor releasable.
 */
package com.jalveno.app.ui.feature.deeplinks;

import com.jalveno.app.ui.feature.deeplinks.domain.DeepLinksInteractor;
import com.jalveno.app.ui.feature.deeplinks.ui.loadingoperation.LoadingOperationUiManager;

import toothpick.Factory;
import toothpick.Scope;

public final class UiDeeplinkFeatureImpl__Factory implements Factory {

	@Override
	public UiDeeplinkFeatureImpl createInstance(Scope scope) {
		// getTargetScope returns its argument, so both lookups use the caller's scope.
		scope = getTargetScope(scope);
		// Argument order must match the constructor's parameter order.
		UiDeeplinkFeatureImpl instance = new UiDeeplinkFeatureImpl(scope.getInstance(DeepLinksInteractor.class), scope.getInstance(LoadingOperationUiManager.class));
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
