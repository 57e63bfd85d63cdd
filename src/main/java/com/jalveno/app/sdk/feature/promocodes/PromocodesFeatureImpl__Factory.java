/*
 * Creates a PromocodesFeatureImpl for Toothpick. It resolves a PromocodesInteractor from the
 * requesting scope and passes it to the constructor. Every annotation query returns false, so the
 * factory declares no singleton, scope or releasable handling.
 */
package com.jalveno.app.sdk.feature.promocodes;

import com.jalveno.app.sdk.feature.promocodes.domain.PromocodesInteractor;

import toothpick.Factory;
import toothpick.Scope;

public final class PromocodesFeatureImpl__Factory implements Factory<PromocodesFeatureImpl> {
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
  public PromocodesFeatureImpl createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // If the interactor cannot be resolved in this scope or its parents, Toothpick's lookup fails
    // here and no feature object is built.
    PromocodesInteractor promocodesInteractor =  scope.getInstance(PromocodesInteractor.class);
    return new PromocodesFeatureImpl(promocodesInteractor
    );
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
