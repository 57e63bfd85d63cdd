package com.jalveno.app.ui.feature.explore.news;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Each request builds a new UiExploreNewsFeatureImpl with no dependencies. All flags are false, so no
 * instance is cached.
 */
public final class UiExploreNewsFeatureImpl__Factory implements Factory{
  @Override
  public UiExploreNewsFeatureImpl createInstance(Scope scope) {
    return new UiExploreNewsFeatureImpl();
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation(){
     return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation(){
     return false;
  }

  @Override
  public boolean hasSingletonAnnotation(){
     return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation(){
     return false;
  }

  @Override
  public boolean hasScopeAnnotation(){
     return false;
  }

}
