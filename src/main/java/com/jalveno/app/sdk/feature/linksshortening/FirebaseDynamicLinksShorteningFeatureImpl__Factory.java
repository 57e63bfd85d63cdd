/*
 * Lets Toothpick build FirebaseDynamicLinksShorteningFeatureImpl by taking a
 * LinkShorteningInteractor from the scope it is given and passing it to the constructor, with no
 * caching flags set.
 */
package com.jalveno.app.sdk.feature.linksshortening;

import toothpick.Factory;
import toothpick.Scope;

import com.jalveno.app.sdk.feature.linksshortening.domain.LinkShorteningInteractor;

public final class FirebaseDynamicLinksShorteningFeatureImpl__Factory implements Factory {
  @Override
  public FirebaseDynamicLinksShorteningFeatureImpl createInstance(Scope scope) {
    // The interactor is resolved from the scope that getTargetScope returns, which is the caller's
    // scope, so whatever binding or factory that scope can reach for LinkShorteningInteractor
    // supplies the argument.
    return new FirebaseDynamicLinksShorteningFeatureImpl(
        getTargetScope(scope).getInstance(LinkShorteningInteractor.class)
        );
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

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
