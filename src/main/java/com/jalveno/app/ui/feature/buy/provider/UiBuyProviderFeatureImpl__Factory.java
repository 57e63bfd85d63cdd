/*
 * Toothpick factory that builds UiBuyProviderFeatureImpl with its no-argument constructor, without
 * resolving anything from the scope. Its false annotation flags leave the instance unscoped and
 * not releasable, so every request gets a new object.
 */
package com.jalveno.app.ui.feature.buy.provider;

import toothpick.Factory;
import toothpick.Scope;

public final class UiBuyProviderFeatureImpl__Factory
  implements Factory
{
  @Override
  public UiBuyProviderFeatureImpl createInstance(Scope paramScope)
  {
    return new UiBuyProviderFeatureImpl();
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
