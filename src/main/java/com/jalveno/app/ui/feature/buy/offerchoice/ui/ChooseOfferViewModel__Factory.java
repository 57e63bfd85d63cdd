/*
 * Builds ChooseOfferViewModel for Toothpick by resolving each of its seven constructor arguments
 * from the scope passed in. Every has...Annotation method returns false, so Toothpick treats the
 * view model as unscoped and not a singleton, and builds a new one on each request instead of
 * caching it.
 */
package com.jalveno.app.ui.feature.buy.offerchoice.ui;

import toothpick.Factory;
import toothpick.Scope;

public final class ChooseOfferViewModel__Factory implements Factory<ChooseOfferViewModel> {
  @Override
  public ChooseOfferViewModel createInstance(Scope scope) {
		// getTargetScope returns the given scope unchanged, so the arguments resolve from the
		// caller's scope and its parents.
		Scope toothpick_injectableScope = getTargetScope(scope);
		// Arguments are resolved from the scope in constructor order. The String is requested
		// under the name "com.jalveno.app.ui.api.buy.base.entity.BuyCalcIdName", so an unnamed
		// String binding does not match it.
		return new ChooseOfferViewModel(
		toothpick_injectableScope.getInstance(java.lang.String.class, "com.jalveno.app.ui.api.buy.base.entity.BuyCalcIdName"),
		toothpick_injectableScope.getInstance(com.jalveno.app.sdk.api.buy.calculators.BuyCalculatorsFeature.class),
		toothpick_injectableScope.getInstance(com.jalveno.app.sdk.api.buy.providers.BuyProvidersFeature.class),
		toothpick_injectableScope.getInstance(com.jalveno.app.ui.api.buy.confirm.UiBuyConfirmFeature.class),
		toothpick_injectableScope.getInstance(com.jalveno.app.sdk.api.appevents.AppEventsFeature.class),
		toothpick_injectableScope.getInstance(com.valsarex.system.navigation.FlowRouter.class),
		toothpick_injectableScope.getInstance(com.jalveno.app.base.domain.dispatchers.Dispatchers.class));
	}

  @Override
  public Scope getTargetScope(Scope scope) {
		return scope;
	}

  @Override
  public boolean hasReleasableAnnotation() {
		return false;
	}

  @Override
  public boolean hasProvidesReleasableAnnotation() {
		return false;
	}

  /**
   * False means the class carries no scope annotation, so the instance is not tied to any
   * particular scope.
   */
  @Override
  public boolean hasScopeAnnotation() {
		return false;
	}

  @Override
  public boolean hasProvidesSingletonAnnotation() {
		return false;
	}

  @Override
  public boolean hasSingletonAnnotation() {
		return false;
	}

}
