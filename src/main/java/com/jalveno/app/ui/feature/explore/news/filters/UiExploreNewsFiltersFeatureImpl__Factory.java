package com.jalveno.app.ui.feature.explore.news.filters;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Each request builds a new UiExploreNewsFiltersFeatureImpl with no dependencies. All flags are false, so no
 * instance is cached.
 */
public final class UiExploreNewsFiltersFeatureImpl__Factory implements Factory{
  @Override
  public UiExploreNewsFiltersFeatureImpl createInstance(Scope scope) {
    return new UiExploreNewsFiltersFeatureImpl();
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
