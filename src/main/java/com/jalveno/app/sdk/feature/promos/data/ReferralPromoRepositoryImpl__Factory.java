/*
 * Creates a ReferralPromoRepositoryImpl for Toothpick. It resolves the referral promo API, the
 * critical error handler and the dispatchers from the requesting scope, then passes them to the
 * constructor. Every annotation query returns false, so the factory sets no singleton or scope
 * behaviour.
 */
package com.jalveno.app.sdk.feature.promos.data;

import com.jalveno.app.base.data.network.wrappers.CriticalErrorHandler;
import com.jalveno.app.base.domain.dispatchers.Dispatchers;
import com.jalveno.app.sdk.feature.promos.data.network.ReferralPromoApi;

import toothpick.Factory;
import toothpick.Scope;

public final class ReferralPromoRepositoryImpl__Factory implements Factory<ReferralPromoRepositoryImpl> {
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
  public ReferralPromoRepositoryImpl createInstance(Scope scope) {
    scope = getTargetScope(scope);
    ReferralPromoApi referralPromoApi =  scope.getInstance(ReferralPromoApi.class);
    CriticalErrorHandler wrapper =  scope.getInstance(CriticalErrorHandler.class);
    Dispatchers dispatchers =  scope.getInstance(Dispatchers.class);
    // The order is API, handler, dispatchers, matching the constructor; the promocodes repository
    // takes dispatchers before the handler instead.
    return new ReferralPromoRepositoryImpl(referralPromoApi, wrapper, dispatchers
    );
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
