/*
 * Builds AffiliateFeatureImpl for Toothpick. createInstance asks the given scope for an
 * AffiliateInteractor and passes it to the constructor. All five annotation flags report false, so
 * the factory declares no scope, singleton or releasable rule, and reuse depends only on how the
 * binding is set up.
 */
package com.jalveno.app.sdk.feature.affiliate;

public final class AffiliateFeatureImpl__Factory implements toothpick.Factory<com.jalveno.app.sdk.feature.affiliate.AffiliateFeatureImpl> {
  /**
   * Dependencies are resolved in the scope the caller passes in, not in a parent or named scope
   * chosen by the factory.
   */
  @Override
  public toothpick.Scope getTargetScope(toothpick.Scope scope) {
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

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override 
  public com.jalveno.app.sdk.feature.affiliate.AffiliateFeatureImpl createInstance(toothpick.Scope scope) {
    com.jalveno.app.sdk.feature.affiliate.AffiliateFeatureImpl instance = null;
    instance = new com.jalveno.app.sdk.feature.affiliate.AffiliateFeatureImpl((com.jalveno.app.sdk.feature.affiliate.domain.AffiliateInteractor)getTargetScope(scope).getInstance((java.lang.Class)com.jalveno.app.sdk.feature.affiliate.domain.AffiliateInteractor.class));
    return instance;
  }
}
