package com.jalveno.app.ui.feature.explore.marketstats;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Each request builds a new UiExploreMarketStatsFeatureImpl with no dependencies. All flags are false, so no
 * instance is cached.
 */
public final class UiExploreMarketStatsFeatureImpl__Factory implements Factory{
  @Override
  public UiExploreMarketStatsFeatureImpl createInstance(Scope scope) {
    return new UiExploreMarketStatsFeatureImpl();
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
