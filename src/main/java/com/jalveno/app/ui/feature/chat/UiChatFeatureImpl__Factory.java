/*
 * Toothpick factory that builds UiChatFeatureImpl through its no-argument constructor and takes no
 * dependencies from the scope. Its annotation flags are all false, so instances are neither
 * scoped, singletons nor releasable, and each request gets a new one.
 */
package com.jalveno.app.ui.feature.chat;

import toothpick.Factory;
import toothpick.Scope;

public final class UiChatFeatureImpl__Factory
  implements Factory
{
  @Override
  public UiChatFeatureImpl createInstance(Scope paramScope)
  {
    return new UiChatFeatureImpl();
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
