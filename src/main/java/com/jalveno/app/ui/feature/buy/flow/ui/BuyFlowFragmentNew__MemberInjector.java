/*
 * Assigns the two dependency fields of a BuyFlowFragmentNew by looking each type up in the given
 * scope.
 */
package com.jalveno.app.ui.feature.buy.flow.ui;

import toothpick.MemberInjector;
import toothpick.Scope;

import com.jalveno.app.sdk.api.buy.calculators.BuyCalculatorsFeature;
import com.jalveno.app.ui.api.buy.calculator.UiBuyCalculatorFeature;

public final class BuyFlowFragmentNew__MemberInjector implements MemberInjector<BuyFlowFragmentNew> {
  @Override
  public void inject(BuyFlowFragmentNew target, Scope scope) {
    // The fields are written directly, so they must stay visible to this package-level class.
    target.uiBuyCalculatorFeature = scope.getInstance(UiBuyCalculatorFeature.class);
    target.buyCalculatorsFeature = scope.getInstance(BuyCalculatorsFeature.class);
  }
}
