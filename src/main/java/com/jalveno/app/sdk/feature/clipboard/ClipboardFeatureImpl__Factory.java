/*
 * Builds a ClipboardFeatureImpl for Toothpick. It resolves a ClipboardInteractor from the supplied
 * scope and passes it to the constructor.
 */
package com.jalveno.app.sdk.feature.clipboard;

import com.jalveno.app.sdk.feature.clipboard.domain.ClipboardInteractor;

import toothpick.Factory;
import toothpick.Scope;

public final class ClipboardFeatureImpl__Factory implements Factory<ClipboardFeatureImpl> {
  @Override
  public ClipboardFeatureImpl createInstance(Scope scope) {
    ClipboardInteractor clipboardInteractor = getTargetScope(scope).getInstance(ClipboardInteractor.class);
    return new ClipboardFeatureImpl(clipboardInteractor);
  }

  /**
   * The argument is returned unchanged. Dependencies therefore come from the caller's scope and
   * its parents, not from a narrower scope named by an annotation.
   */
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
