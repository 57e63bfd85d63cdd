/*
 * Builds AffiliateRepositoryImpl by pulling five collaborators from the caller's scope: the
 * affiliate API, dispatchers, the critical error handler, the Android Context and a Moshi
 * instance. Every annotation flag is false, so nothing here marks the result as scoped or shared.
 */
package com.jalveno.app.sdk.feature.affiliate.data;

public final class AffiliateRepositoryImpl__Factory implements toothpick.Factory<com.jalveno.app.sdk.feature.affiliate.data.AffiliateRepositoryImpl> {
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
  public com.jalveno.app.sdk.feature.affiliate.data.AffiliateRepositoryImpl createInstance(toothpick.Scope scope) {
    com.jalveno.app.sdk.feature.affiliate.data.AffiliateRepositoryImpl instance = null;
    // Java evaluates arguments left to right, so the five lookups run in constructor order. If any
    // binding is missing, that lookup fails before the constructor runs, and no repository is
    // created.
    instance = new com.jalveno.app.sdk.feature.affiliate.data.AffiliateRepositoryImpl((com.jalveno.app.sdk.feature.affiliate.data.network.AffiliateApi)getTargetScope(scope).getInstance((java.lang.Class)com.jalveno.app.sdk.feature.affiliate.data.network.AffiliateApi.class), (com.jalveno.app.base.domain.dispatchers.Dispatchers)getTargetScope(scope).getInstance((java.lang.Class)com.jalveno.app.base.domain.dispatchers.Dispatchers.class), (com.jalveno.app.base.data.network.wrappers.CriticalErrorHandler)getTargetScope(scope).getInstance((java.lang.Class)com.jalveno.app.base.data.network.wrappers.CriticalErrorHandler.class), (android.content.Context)getTargetScope(scope).getInstance((java.lang.Class)android.content.Context.class), (com.squareup.moshi.Moshi)getTargetScope(scope).getInstance((java.lang.Class)com.squareup.moshi.Moshi.class));
    return instance;
  }
}
