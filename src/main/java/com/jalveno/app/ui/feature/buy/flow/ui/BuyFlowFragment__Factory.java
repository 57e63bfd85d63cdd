/*
 * Toothpick factory for BuyFlowFragment. It builds the fragment with the no-argument constructor,
 * then field-injects it through a member injector, using the incoming scope unchanged; with all
 * annotation flags false, every call yields a new fragment.
 */
package com.jalveno.app.ui.feature.buy.flow.ui;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class BuyFlowFragment__Factory
  implements Factory
{
  /**
   * One injector is made per factory and reused for every fragment this factory builds.
   */
  private MemberInjector memberInjector;
  
  public BuyFlowFragment__Factory()
  {
    this.memberInjector = new BuyFlowFragment__MemberInjector();
  }
  
  @Override
  public BuyFlowFragment createInstance(Scope paramScope)
  {
    Scope localScope = getTargetScope(paramScope);
    BuyFlowFragment localBuyFlowFragment = new BuyFlowFragment();
    // Injection runs before the fragment is returned, so callers of createInstance get it with
    // buyCalculatorsFeature already set.
    this.memberInjector.inject(localBuyFlowFragment, localScope);
    return localBuyFlowFragment;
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
