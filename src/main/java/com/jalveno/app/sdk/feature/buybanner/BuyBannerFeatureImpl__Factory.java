/*
 * Builds BuyBannerFeatureImpl for Toothpick by resolving its single dependency,
 * BuyBannerInteractor, from the requesting scope. No annotation flag is set.
 */
package com.jalveno.app.sdk.feature.buybanner;

import com.jalveno.app.sdk.feature.buybanner.domain.interactor.BuyBannerInteractor;

import toothpick.Factory;
import toothpick.Scope;

public final class BuyBannerFeatureImpl__Factory implements Factory {
  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public BuyBannerFeatureImpl createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // The interactor comes from BuyBannerInteractor__Factory, which in turn needs a named log tag,
    // a data repository, languages and a coroutine scope.
    BuyBannerInteractor param0 = scope.getInstance(BuyBannerInteractor.class);
    return new BuyBannerFeatureImpl(param0);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
