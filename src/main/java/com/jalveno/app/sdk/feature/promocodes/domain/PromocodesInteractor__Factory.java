/*
 * Creates a PromocodesInteractor for Toothpick from a PromocodesRepository and a String tag. It
 * resolves both from the requesting scope and passes them to the constructor in that order. All
 * annotation queries return false.
 */
package com.jalveno.app.sdk.feature.promocodes.domain;

import toothpick.Factory;
import toothpick.Scope;

public final class PromocodesInteractor__Factory implements Factory<PromocodesInteractor> {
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
  public PromocodesInteractor createInstance(Scope scope) {
    scope = getTargetScope(scope);
    PromocodesRepository promocodesRepository =  scope.getInstance(PromocodesRepository.class);
    // This lookup uses both type and name, so only a String binding registered under exactly this
    // name matches it; a plain unnamed String binding does not.
    String tag =  scope.getInstance(String.class, "com.jalveno.app.sdk.feature.promocodes.di.LogTagName");
    return new PromocodesInteractor(promocodesRepository,
        tag
    );
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
