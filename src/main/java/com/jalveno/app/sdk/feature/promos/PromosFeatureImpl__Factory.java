/*
 * Creates a PromosFeatureImpl for Toothpick from five dependencies resolved in the requesting
 * scope: the redux coroutine scope, remote config, the Safepal and referral promo interactors, and
 * the session feature. They are passed positionally to the constructor. Every annotation query
 * returns false, so the factory adds no singleton, scope or releasable handling.
 */
package com.jalveno.app.sdk.feature.promos;

import com.jalveno.app.sdk.api.config.remote.RemoteConfigFeature;
import com.jalveno.app.sdk.api.reduxscope.ReduxCoroutineScope;
import com.jalveno.app.sdk.api.session.SessionFeature;
import com.jalveno.app.sdk.feature.promos.domain.ReferralPromoInteractor;
import com.jalveno.app.sdk.feature.promos.domain.SafepalInteractor;

import toothpick.Factory;
import toothpick.Scope;

public final class PromosFeatureImpl__Factory implements Factory<PromosFeatureImpl> {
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
  public PromosFeatureImpl createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // Lookups run one after another, so the first unresolvable dependency stops construction
    // before later ones are fetched.
    ReduxCoroutineScope reduxCoroutineScope =  scope.getInstance(ReduxCoroutineScope.class);
    RemoteConfigFeature remoteConfigFeature =  scope.getInstance(RemoteConfigFeature.class);
    SafepalInteractor safepalInteractor =  scope.getInstance(SafepalInteractor.class);
    ReferralPromoInteractor referralPromoInteractor =  scope.getInstance(ReferralPromoInteractor.class);
    SessionFeature sessionFeature =  scope.getInstance(SessionFeature.class);
    // Constructor parameters are positional and two are interactors, so a reorder in
    // PromosFeatureImpl must be matched here or the wrong objects may be passed.
    return new PromosFeatureImpl(reduxCoroutineScope, remoteConfigFeature, safepalInteractor, referralPromoInteractor, sessionFeature
    );
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
