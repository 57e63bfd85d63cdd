/*
 * Toothpick factory that creates ReferralPromoJoinNowAuthOriginStoreImpl, passing the Application
 * taken from the scope as its only argument.
 */
package com.jalveno.app.sdk.feature.auth.login.data;

import toothpick.Factory;
import toothpick.Scope;

public final class ReferralPromoJoinNowAuthOriginStoreImpl__Factory implements Factory<ReferralPromoJoinNowAuthOriginStoreImpl> {
  @Override
  public ReferralPromoJoinNowAuthOriginStoreImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Resolved by type, so an Application instance must be bound in this scope or in a parent.
    android.app.Application context = targetScope.getInstance(android.app.Application.class);
    return new ReferralPromoJoinNowAuthOriginStoreImpl(context);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  /**
   * The class carries no annotations; its single instance comes from the singleton() binding in
   * AuthLoginFeatureModule.
   */
  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
