/*
 * Toothpick factory that builds UiBuyFlowFeatureImpl by pulling its two dependencies from the
 * scope it is given. Every annotation query returns false, so Toothpick treats each request as a
 * fresh, unscoped instance.
 */
package com.jalveno.app.ui.feature.buy.flow;

import com.jalveno.app.sdk.api.appevents.AppEventsFeature;
import com.jalveno.app.sdk.api.buy.calculators.BuyCalculatorsFeature;

import toothpick.Factory;
import toothpick.Scope;

public final class UiBuyFlowFeatureImpl__Factory
  implements Factory
{
  @Override
  public UiBuyFlowFeatureImpl createInstance(Scope paramScope)
  {
    // The target scope is the incoming scope itself, so both dependencies resolve from the
    // caller's scope.
    Scope localScope = getTargetScope(paramScope);
    // Arguments follow constructor order: the calculators feature first, then app events.
    return new UiBuyFlowFeatureImpl(localScope.getInstance(BuyCalculatorsFeature.class), localScope.getInstance(AppEventsFeature.class));
  }
  
  @Override
  public Scope getTargetScope(Scope paramScope)
  {
    return paramScope;
  }
  
  @Override
  public boolean hasProvidesReleasableAnnotation()
  {
    return false;
  }
  
  @Override
  public boolean hasProvidesSingletonAnnotation()
  {
    return false;
  }
  
  @Override
  public boolean hasReleasableAnnotation()
  {
    return false;
  }
  
  @Override
  public boolean hasScopeAnnotation()
  {
    return false;
  }
  
  @Override
  public boolean hasSingletonAnnotation()
  {
    return false;
  }
}
