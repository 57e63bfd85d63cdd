/*
 * Wires AffiliateInteractor with three collaborators from the requesting scope: the device-id
 * feature, the environment coroutine scope and the affiliate repository. The repository is
 * requested by its AffiliateRepository type, so the scope must bind that type to an
 * implementation, because the factory itself names none. Every annotation flag is false.
 */
package com.jalveno.app.sdk.feature.affiliate.domain;

public final class AffiliateInteractor__Factory implements toothpick.Factory<com.jalveno.app.sdk.feature.affiliate.domain.AffiliateInteractor> {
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
  public com.jalveno.app.sdk.feature.affiliate.domain.AffiliateInteractor createInstance(toothpick.Scope scope) {
    com.jalveno.app.sdk.feature.affiliate.domain.AffiliateInteractor instance = null;
    // Lookups run left to right in constructor order, and a failure in any one of them leaves no
    // instance.
    instance = new com.jalveno.app.sdk.feature.affiliate.domain.AffiliateInteractor((com.jalveno.app.sdk.api.deviceid.DeviceIdFeature)getTargetScope(scope).getInstance((java.lang.Class)com.jalveno.app.sdk.api.deviceid.DeviceIdFeature.class), (com.jalveno.app.sdk.api.envscope.EnvCoroutineScope)getTargetScope(scope).getInstance((java.lang.Class)com.jalveno.app.sdk.api.envscope.EnvCoroutineScope.class), (com.jalveno.app.sdk.feature.affiliate.domain.AffiliateRepository)getTargetScope(scope).getInstance((java.lang.Class)com.jalveno.app.sdk.feature.affiliate.domain.AffiliateRepository.class));
    return instance;
  }
}
