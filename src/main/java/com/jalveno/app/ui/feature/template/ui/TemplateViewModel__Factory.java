/*
 * Builds TemplateViewModel for Toothpick by resolving one FlowRouter from the given scope and
 * passing it to the constructor. Every flag method answers false, so the class is neither scoped
 * nor a singleton, and each createInstance call yields a new view model.
 */
package com.jalveno.app.ui.feature.template.ui;

import toothpick.Factory;
import toothpick.Scope;

/** Injection Factory for [TemplateViewModel]. */
public final class TemplateViewModel__Factory implements Factory {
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
	public TemplateViewModel createInstance(final Scope scope) {
		// getTargetScope returns its argument unchanged, so the lookup below uses the caller's own
		// scope.
		final Scope targetScope = getTargetScope(scope);
		Object param0 = targetScope.getInstance(com.valsarex.system.navigation.FlowRouter.class);
		com.jalveno.app.ui.feature.template.ui.TemplateViewModel instance = new TemplateViewModel(
			(com.valsarex.system.navigation.FlowRouter) param0
		);
		return instance;
	}
}
