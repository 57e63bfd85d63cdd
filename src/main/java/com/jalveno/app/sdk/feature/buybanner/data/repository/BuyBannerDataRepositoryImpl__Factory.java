/*
 * Creates BuyBannerDataRepositoryImpl for Toothpick, supplying the Android Context bound in the
 * requesting scope. Every annotation flag returns false.
 */
package com.jalveno.app.sdk.feature.buybanner.data.repository;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class BuyBannerDataRepositoryImpl__Factory implements Factory {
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
  public BuyBannerDataRepositoryImpl createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // Context is requested by its bare type, so whichever Context the scope binds, whether
    // application or otherwise, is the one the repository receives.
    Context param0 = scope.getInstance(Context.class);
    return new BuyBannerDataRepositoryImpl(param0);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
