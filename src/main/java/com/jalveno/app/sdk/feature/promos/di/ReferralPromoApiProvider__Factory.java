/*
 * Creates a ReferralPromoApiProvider for Toothpick by resolving an ApiFactory from the requesting
 * scope and passing it to the constructor. All annotation queries return false, so the factory
 * declares no caching or scoping.
 */
package com.jalveno.app.sdk.feature.promos.di;

import com.jalveno.app.base.data.api.ApiFactory;

import toothpick.Factory;
import toothpick.Scope;

public final class ReferralPromoApiProvider__Factory implements Factory<ReferralPromoApiProvider> {
  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public ReferralPromoApiProvider createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // This uses the same ApiFactory lookup as the promos ApiProvider factory, so both providers
    // get whichever factory the scope binds.
    ApiFactory apiFactory =  scope.getInstance(ApiFactory.class);
    return new ReferralPromoApiProvider(apiFactory
    );
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
