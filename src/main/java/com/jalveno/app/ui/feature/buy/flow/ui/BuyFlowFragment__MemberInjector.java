/*
 * Sets BuyFlowFragment's calculators field from a scope; its factory calls this right after
 * construction.
 */
package com.jalveno.app.ui.feature.buy.flow.ui;

import com.jalveno.app.sdk.api.buy.calculators.BuyCalculatorsFeature;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class BuyFlowFragment__MemberInjector
  implements MemberInjector<BuyFlowFragment>
{
  @Override
  public void inject(BuyFlowFragment paramBuyFlowFragment, Scope paramScope)
  {
    // The direct assignment needs the field to be visible within this package.
    paramBuyFlowFragment.buyCalculatorsFeature = (paramScope.getInstance(BuyCalculatorsFeature.class));
  }
}
